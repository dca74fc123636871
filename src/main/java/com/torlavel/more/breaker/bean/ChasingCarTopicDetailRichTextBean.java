/*
 * Holds a topic detail response whose content sits one level deeper, under data.info. InfoBean
 * inherits the article detail fields, the HTML body and changeToBaseArticleBean, so topic and
 * article details share one type below the wrapper.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 话题详情 y/topic.info
 */
public class ChasingCarTopicDetailRichTextBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        /**
         * 与文章详情同形，详情页按文章详情显示
         */
        public static class InfoBean extends ChasingCarDetailRichTextBean.DataBean {
        }
    }
}
