/*
 * Video detail response: data holds the main video as a BaseVideoBean under info, plus a list of
 * related videos as lighter SimilarBean entries.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 视频详情 y/videos.ins
 */
public class VideoDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BaseVideoBean info;
        /**
         * Null when the key is missing from the response, so check it before iterating.
         */
        private List<SimilarBean> similar;

        public BaseVideoBean getInfo() {
            return info;
        }

        public List<SimilarBean> getSimilar() {
            return similar;
        }

        /**
         * Related entries carry only id, title, imgsrc and sumtime, all as strings, not a full
         * BaseVideoBean.
         */
        public static class SimilarBean {
            private String id;
            private String title;
            private String imgsrc;
            private String sumtime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImgsrc() {
                return imgsrc;
            }

            public String getSumtime() {
                return sumtime;
            }
        }
    }
}
