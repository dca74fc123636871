/*
 * Holds the car-choosing topic list. The items sit under data.list rather than directly under
 * data, and each is a BaseArticleBean with no extra fields.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 选车话题列表 y/topic.tlist
 */
public class ChooseCarBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * id、title、author、reads、comments、send_time 均继承自 BaseContentBean
         */
        public static class ListBean extends BaseArticleBean {
        }
    }
}
