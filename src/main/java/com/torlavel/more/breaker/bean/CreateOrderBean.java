/*
 * Wraps the order-creation reply: one data object carrying the new order number and its creation
 * time, both as plain strings.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 创建订单 c/order.create
 */
public class CreateOrderBean extends BaseBean {
    /**
     * A single object, not a list; it stays null until filled from outside, since nothing in this
     * class assigns it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String number;//订单号
        private String create_time;

        public String getNumber() {
            return number;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
