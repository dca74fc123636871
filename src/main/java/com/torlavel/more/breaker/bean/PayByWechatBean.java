/*
 * Wraps the prepay reply for both pay paths and exposes only the prepayid and noncestr strings
 * from its data object.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 微信支付预下单 pay/wechat.go、pay/wechat.ask.go
 */
public class PayByWechatBean extends BaseBean {
    /**
     * Both endpoints map onto this one shape.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String prepayid;
        private String noncestr;

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }
    }
}
