/*
 * Wraps the bind-bank-card reply, whose only payload is the id string of the stored card.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 绑定银行卡 f/flowwater.savebank
 */
public class MyBankCardAddBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
