/*
 * Wraps the red-dot reply: my_message is an int count, and setType lets the caller label the
 * result after it arrives.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 红点 c/tip.get
 */
public class RedPointBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An unassigned value reads as 0.
         */
        private int my_message;
        private String type;//本地：请求的类型

        public int getMy_message() {
            return my_message;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
