/*
 * Holds the tab list for the car model home page; each entry's type decides whether its tab is
 * shown and how.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 车型主页的标签栏
 */
public class CarDetailTitleBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * type 决定标签页：1 问答，2 视频，3 文章，4 综合（各条保留自己的 content_type）；其他类型不显示
     */
    public static class DataBean {
        public static final int TYPE_QA = 1;
        public static final int TYPE_VIDEO = 2;
        public static final int TYPE_ARTICLE = 3;
        public static final int TYPE_ALL = 4;

        private String title;
        private int type;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isQa() {
            return type == TYPE_QA;
        }

        /**
         * Covers every shown type except question-and-answer. Type 5, or 0 when the field is
         * missing, makes both this and isQa false.
         */
        public boolean isSupportWithoutQa() {
            return type == TYPE_VIDEO || type == TYPE_ARTICLE || type == TYPE_ALL;
        }
    }
}
