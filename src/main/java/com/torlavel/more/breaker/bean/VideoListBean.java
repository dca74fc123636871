/*
 * Video list response whose entries sit under data.list rather than data.data; each ListBean is a
 * BaseVideoBean with no extra fields.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 视频列表 y/videos.index
 */
public class VideoListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends BaseVideoBean {
        }
    }
}
