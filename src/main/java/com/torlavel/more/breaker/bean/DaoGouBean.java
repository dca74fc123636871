/*
 * Models the DaoGou list reply, where the article list sits two levels deep: the outer data object
 * wraps a second data field holding the articles, each with a title, a cover image address and a
 * publish time.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 导购列表 c/content.dglist
 */
public class DaoGouBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Reached as getData().getData(), and either level can be null because neither is assigned
         * here.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String article_title;
            private String article_cover_url;
            private String pub_time;

            public String getArticle_title() {
                return article_title;
            }

            public String getArticle_cover_url() {
                return article_cover_url;
            }

            public String getPub_time() {
                return pub_time;
            }
        }
    }
}
