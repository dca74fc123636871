/*
 * Wraps the goods order reply for both create endpoints; its only payload is order_number, a
 * string.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 商品下单 goods/create、goods/ask.create
 */
public class PayMakeOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_number;

        public String getOrder_number() {
            return order_number;
        }
    }
}
