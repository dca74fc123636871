/*
 * Brand suggestion list for search input; each entry carries bid, pbid and pserid as string ids,
 * plus a name and a url.
 */
package com.torlavel.more.breaker.bean.search;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 品牌联想 h/search.brandass
 */
public class SearchLenovoBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has the same bid, pserid, name and url fields as CarDetailBean.CarSerBean, plus pbid, but
     * the two classes share no type.
     */
    public static class DataBean {
        private String bid;
        private String pbid;
        private String pserid;
        private String name;
        private String url;

        public String getBid() {
            return bid;
        }

        public String getPbid() {
            return pbid;
        }

        public String getPserid() {
            return pserid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
