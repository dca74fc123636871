/*
 * Models the wallet reply: an up_money amount, an answer_voucher count and a money_log history,
 * with every value kept as a string. Each MoneyLogBean row carries a timestamp, fw_bak, fw_type
 * and a money string.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 我的钱包 u/user.money.bag
 */
public class MyWalletBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String up_money;
        /**
         * This is a string here, while QaTypeBean keeps answer_voucher as an int.
         */
        private String answer_voucher;
        private List<MoneyLogBean> money_log;

        public String getUp_money() {
            return up_money;
        }

        public String getAnswer_voucher() {
            return answer_voucher;
        }

        public List<MoneyLogBean> getMoney_log() {
            return money_log;
        }

        public static class MoneyLogBean {
            private String create_time;
            private String fw_bak;
            private String fw_type;
            /**
             * As a string, the amount keeps the reply's formatting, so parse it before adding or
             * comparing.
             */
            private String money;

            public String getCreate_time() {
                return create_time;
            }

            public String getFw_bak() {
                return fw_bak;
            }

            public String getFw_type() {
                return fw_type;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
