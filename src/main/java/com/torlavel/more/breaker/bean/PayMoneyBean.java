/*
 * Lists the selectable payment amounts. Each row has a goods token, a title and a price string,
 * plus a local checked flag that callers set.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 打赏金额 goods/list
 */
public class PayMoneyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_token;
        private String goods_title;
        private String goods_price;
        private boolean checked;//本地选中状态

        public String getGoods_token() {
            return goods_token;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Sets only this row; keeping a single row checked is up to the caller.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
