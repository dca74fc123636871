/*
 * Holds an article detail response. The shared content fields come from BaseContentBean and the
 * HTML body is in the inner data field. changeToBaseArticleBean turns it into a BaseArticleBean
 * for places that expect one.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 追车文章详情 f/acticle.ins：正文为 HTML，计数与点赞、收藏状态同 BaseContentBean
 */
public class ChasingCarDetailRichTextBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseContentBean {
        /**
         * This inner data is the body, separate from the outer response's data field that holds
         * this object.
         */
        private String data;//正文 HTML

        public String getData() {
            return data;
        }

        /**
         * Builds a plain BaseArticleBean from the inherited fields, for the local like and collect
         * cache. The HTML body is not copied.
         */
        public BaseArticleBean changeToBaseArticleBean() {
            // Each call builds a new object, and any BaseContentBean field without a line below
            // stays at its default in the copy.
            BaseArticleBean bean = new BaseArticleBean();
            bean.setId(getId());
            bean.setTitle(getTitle());
            bean.setImgsrc(getImgsrc());
            bean.setAuthor(getAuthor());
            bean.setSumtime(getSumtime());
            bean.setSend_time(getSend_time());
            bean.setReads(getReads());
            bean.setComments(getComments());
            bean.setLikesed(getLikesed());
            bean.setCollect_num(getCollect_num());
            bean.setIs_like(getIs_like());
            bean.setIscollect(getIscollect());
            bean.setContent_type(getContent_type());
            bean.setImages(getImages());
            bean.setName(getName());
            return bean;
        }
    }
}
