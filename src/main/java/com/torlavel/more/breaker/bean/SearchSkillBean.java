/*
 * Wraps technician search results under data.list; the rows reuse SearchBean.DataBean.SkillBean
 * fields with nothing added.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.torlavel.more.breaker.bean.search.SearchBean;

import java.util.List;

/**
 * 搜索-技师 h/search.classfiy cid=2
 */
public class SearchSkillBean extends BaseBean {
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
         * Tied to the nested SkillBean type, so changes there change these rows too.
         */
        public static class ListBean extends SearchBean.DataBean.SkillBean {
        }
    }
}
