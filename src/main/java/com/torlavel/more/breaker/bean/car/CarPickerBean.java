/*
 * First-level car picker response: a flat list of brands, each with id, name, ename and url.
 */
package com.torlavel.more.breaker.bean.car;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 车型选择第一级 c/currency.brand.parent
 */
public class CarPickerBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 字段公开，CarTypeAdapter 直接读 name、url
     */
    public static class DataBean {
        /**
         * These fields are public, so code may read or overwrite them directly; the getters return
         * the same values.
         */
        public String id;
        public String name;
        public String ename;
        public String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEname() {
            return ename;
        }

        public String getUrl() {
            return url;
        }
    }
}
