/*
 * Holds the saved recipient address response: one DataBean, not a list, whose name, mobile and
 * address strings stay null when absent.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 收货地址 recipient/list
 */
public class AddressBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * There are no setters, so these values can only come from the response.
     */
    public static class DataBean {
        private String recipient_name;
        private String recipient_mobile;
        private String recipient_address;

        public String getRecipient_name() {
            return recipient_name;
        }

        public String getRecipient_mobile() {
            return recipient_mobile;
        }

        public String getRecipient_address() {
            return recipient_address;
        }
    }
}
