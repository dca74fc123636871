/*
 * Wraps the grab-order reply, whose result block carries an imid, an order number, two price
 * strings and a type. Unlike most beans here, every result field has a setter, so callers can
 * adjust a ResultBean or build one themselves.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 抢单 skill/order/RobOrder，载荷在 result 下
 */
public class RobOrderBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Spelled imid here but im_id in the technician beans.
         */
        private String imid;
        private String orderNum;
        /**
         * Both prices are strings, so parse them before comparing or adding.
         */
        private String platPrice;
        private String servicePrice;
        private String type;

        public String getImid() {
            return imid;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPlatPrice() {
            return platPrice;
        }

        public void setPlatPrice(String platPrice) {
            this.platPrice = platPrice;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
