/*
 * Holds the SMS code response. Its only value is is_register, a string, so callers compare it as
 * text rather than as a number.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 短信验证码 c/currency.sms.code
 */
public class CodeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_register;//"1" 已注册

        public String getIs_register() {
            return is_register;
        }
    }
}
