/*
 * Holds the owner centre's car viewing booking records as a flat list of series, brand, address
 * and url strings, all read-only.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 车主中心-预约看车记录
 */
public class BookingCarListBean extends BaseBean {
    /**
     * This is null when the response has no data field, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cname;//车系
        private String pname;//品牌
        private String address;
        private String url;

        public String getCname() {
            return cname;
        }

        public String getPname() {
            return pname;
        }

        public String getAddress() {
            return address;
        }

        public String getUrl() {
            return url;
        }
    }
}
