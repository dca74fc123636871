/*
 * Models the system-message list, where each row holds an id, title, content, creation time, a
 * to_url string and an is_read flag. The is_read flag is the only mutable field, so a row can be
 * marked as read locally after it is opened.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 系统消息列表 h/sys_message.index
 */
public class MsgListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String create_time;
        private String to_url;
        private int is_read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTo_url() {
            return to_url;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * Changes only this in-memory row; nothing here reports the change back.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
