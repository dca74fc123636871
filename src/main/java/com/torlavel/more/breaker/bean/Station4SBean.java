/*
 * Deserialized list of dealer stations, each carrying a display title, an address, a numeric
 * distance and a coordinate pair.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 金扳手 4S 店列表 b/manufacturer.info
 */
public class Station4SBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String address;
        /**
         * Parsed as a double, unlike the coordinates; a missing value reads as 0.0.
         */
        private double distance;
        /**
         * Latitude and longitude are kept as strings, so callers must parse them before using them
         * as numbers.
         */
        private String latitude;
        private String longitude;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
