/*
 * Response wrapper for the shake prize list. The entries sit two levels deep, under data.data, and
 * each entry reuses ShakeInfoBean's fields unchanged.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 摇一摇-我的奖品 activity/shake.info
 */
public class ShakeMyGoodsBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends ShakeInfoBean {
        }
    }
}
