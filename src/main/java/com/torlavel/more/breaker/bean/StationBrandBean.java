/*
 * Brand list response in which each entry pairs a name with a url string and a pbid identifier,
 * all kept as strings.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 金扳手品牌列表 b/manufacturer.list
 */
public class StationBrandBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String url;
        private String pbid;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        /**
         * pbid is a string, so compare it with equals rather than ==.
         */
        public String getPbid() {
            return pbid;
        }
    }
}
