/*
 * Wraps question search results under data.list, where each row reuses BaseQuestionBean unchanged.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 搜索-问答 h/search.classfiy cid=1
 */
public class SearchQaBean extends BaseBean {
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
         * Adds no fields, so any change to BaseQuestionBean changes these rows too.
         */
        public static class ListBean extends BaseQuestionBean {
        }
    }
}
