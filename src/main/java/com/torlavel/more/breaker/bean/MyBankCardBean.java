/*
 * Models the user's bound bank card as a single DataBean rather than a list, so at most one card
 * is represented. The card object is Serializable and has a setter on every field, so a receiving
 * screen can both read and change any value.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.io.Serializable;

/**
 * 我的银行卡 f/flowwater.banklist；data 为空表示未绑卡
 */
public class MyBankCardBean extends BaseBean {
    /**
     * Check for null before dereferencing: getData().getBank_num() throws when no card is bound.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 经 Intent 以 Serializable 传递
     */
    public static class DataBean implements Serializable {
        private String id;
        private String card_id;
        private String name;
        private String bank_name;
        /**
         * Because it is stored as a string, leading zeros and long digit runs survive intact.
         */
        private String bank_num;
        private String bank_mobile;
        private String bank_icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public void setBank_num(String bank_num) {
            this.bank_num = bank_num;
        }

        public String getBank_mobile() {
            return bank_mobile;
        }

        public void setBank_mobile(String bank_mobile) {
            this.bank_mobile = bank_mobile;
        }

        public String getBank_icon() {
            return bank_icon;
        }

        public void setBank_icon(String bank_icon) {
            this.bank_icon = bank_icon;
        }
    }
}
