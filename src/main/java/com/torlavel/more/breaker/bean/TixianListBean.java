/*
 * Withdrawal record list; each entry keeps money and createtime as server strings, with status as
 * display text alongside a numeric status_code.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 提现记录 f/flowwater.flowoutlist
 */
public class TixianListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Kept as a string, so any arithmetic needs explicit parsing.
         */
        private String money;
        private String createtime;
        private String status;
        /**
         * Numeric status used for branching; it reads as 0 when the field is absent from the
         * response.
         */
        private int status_code;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getStatus() {
            return status;
        }

        public int getStatus_code() {
            return status_code;
        }
    }
}
