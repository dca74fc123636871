/*
 * Wraps the Qiniu upload credential reply: an upload token and a domain string, both read-only.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 七牛上传凭证 c/qiniu.token
 */
public class QiniuTokenBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        /**
         * Kept separate from the token, and nothing here joins it to an uploaded key.
         */
        private String domain;

        public String getToken() {
            return token;
        }

        public String getDomain() {
            return domain;
        }
    }
}
