/*
 * Login, registration and technician-info reply that adds a data object. The data object holds the
 * token, name, mobile, im_id and im_token strings, all read-only. It is Serializable like its
 * parent, so the whole object can travel as a Serializable extra.
 */
package com.pritetra.lib_base.base_bean;

import java.io.Serializable;

/**
 * 描述:登录/注册/技师信息返回的实体类
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String token;
        private String name;
        private String mobile;
        private String im_id;
        private String im_token;

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIm_id() {
            return im_id;
        }

        public String getIm_token() {
            return im_token;
        }
    }
}
