/*
 * Holds one complaint-list reply: a list of complaint rows, each exposing id, content, creation
 * time and status as raw strings with no parsing or defaults.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 投诉记录 c/complaint.list
 */
public class ComplaintListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String content;
        private String create_time;
        /**
         * Status is kept as a string, so callers compare text values rather than numbers.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
