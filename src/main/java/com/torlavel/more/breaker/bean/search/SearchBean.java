/*
 * Search response with three result groups under data: question orders as BaseQuestionBean, case
 * articles, and technician skill entries. SkillBean mixes server fields with one local flag,
 * ischat, that the response does not drive.
 */
package com.torlavel.more.breaker.bean.search;

import com.google.gson.annotations.SerializedName;
import com.pritetra.lib_base.base_bean.BaseBean;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.CaseArticleBean;

import java.util.List;

/**
 * 搜索 h/search.index、h/search.smore
 */
public class SearchBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BaseQuestionBean> order;
        /**
         * Gson's SerializedName maps the JSON key case onto caseX, because case is a Java keyword
         * and cannot name a field.
         */
        @SerializedName("case")
        private List<CaseBean> caseX;
        private List<SkillBean> skill;

        public List<BaseQuestionBean> getOrder() {
            return order;
        }

        public List<CaseBean> getCaseX() {
            return caseX;
        }

        public List<SkillBean> getSkill() {
            return skill;
        }

        /**
         * Adds nothing to CaseArticleBean; it only names the item type of the case list.
         */
        public static class CaseBean extends CaseArticleBean {
        }

        /**
         * Technician hit in which every server field is a string, including score, so numeric use
         * needs parsing.
         */
        public static class SkillBean {
            private String token;
            private String name;
            private String icon;
            private String im_id;
            private String banzi_img;
            private String score;
            private String shanchang;//擅长
            /**
             * Defaults to false and only setIschat changes it; note that the getter is named
             * getIschat, not isIschat.
             */
            private boolean ischat;//本地：是否正在与其聊天

            public String getToken() {
                return token;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getIm_id() {
                return im_id;
            }

            public String getBanzi_img() {
                return banzi_img;
            }

            public String getScore() {
                return score;
            }

            public String getShanchang() {
                return shanchang;
            }

            public void setIschat(boolean ischat) {
                this.ischat = ischat;
            }

            public boolean getIschat() {
                return ischat;
            }
        }
    }
}
