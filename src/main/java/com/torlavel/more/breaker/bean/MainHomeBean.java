/*
 * Models the user home-page reply as one data object holding four independent lists. These are
 * carousel images, article rows reused from BaseArticleBean, question rows reused from
 * BaseQuestionBean, and question-type tabs. Each list is read separately, and any of them may be
 * null.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 用户首页 y/yijian.shouye
 */
public class MainHomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImgsBean> imgs;//轮播图
        private List<BaseArticleBean> host_list;
        private List<BaseQuestionBean> olist;
        private List<QuestionTypeListBean> question_type_list;

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public List<BaseArticleBean> getHost_list() {
            return host_list;
        }

        public List<BaseQuestionBean> getOlist() {
            return olist;
        }

        public List<QuestionTypeListBean> getQuestion_type_list() {
            return question_type_list;
        }

        /**
         * Each slide pairs an image string with a url string.
         */
        public static class ImgsBean {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Has the same id and cname shape as FindTitleBean.DataBean, but it is a separate type, so
         * the two are not interchangeable.
         */
        public static class QuestionTypeListBean {
            private String id;
            private String cname;

            public String getId() {
                return id;
            }

            public String getCname() {
                return cname;
            }
        }
    }
}
