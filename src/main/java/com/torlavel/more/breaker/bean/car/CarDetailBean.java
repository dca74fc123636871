/*
 * Second-level car picker response: each DataBean is a named group holding its carSer list, and
 * each CarSerBean carries bid, pserid, name and url as strings.
 */
package com.torlavel.more.breaker.bean.car;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 车型选择第二级 c/currency.brand.child
 */
public class CarDetailBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Null when a group has no carSer key, so check it before iterating.
         */
        private List<CarSerBean> carSer;

        public String getName() {
            return name;
        }

        public List<CarSerBean> getCarSer() {
            return carSer;
        }

        /**
         * One series row; bid and pserid are string identifiers kept exactly as received.
         */
        public static class CarSerBean {
            private String bid;
            private String pserid;
            private String name;
            private String url;

            public String getBid() {
                return bid;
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
}
