/*
 * Hot search terms: a flat list whose entries each hold just one string, sname.
 */
package com.torlavel.more.breaker.bean.search;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 热门搜索 h/search.hotsearch
 */
public class SearchHotBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sname;

        public String getSname() {
            return sname;
        }
    }
}
