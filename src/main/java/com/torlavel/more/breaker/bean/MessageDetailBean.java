/*
 * Wraps one system message's detail: a title, a creation time and a body, all strings.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 消息详情 h/sys_message.ins
 */
public class MessageDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String create_time;
        private String content;//HTML

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns the markup unrendered, so the caller must display it as HTML rather than as
         * plain text.
         */
        public String getContent() {
            return content;
        }
    }
}
