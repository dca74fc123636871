/*
 * Violation lookup result; because it extends WecheBaseBean, the violations list sits beside code
 * and message rather than under data.
 */
package com.torlavel.more.breaker.bean;

import java.util.List;

/**
 * 违章查询结果
 */
public class WecheSearchBean extends WecheBaseBean {
    private List<ViolationsBean> violations;

    public List<ViolationsBean> getViolations() {
        return violations;
    }

    public static class ViolationsBean {
        private String time;
        private String address;
        private String violation_type;
        private int fine;//罚款，负数表示未知
        private int point;//扣分，负数表示未知
        private int handled;//0 未处理
        /**
         * Only setChepai writes this field, and no getter reads it here.
         */
        private String chepai;//本地：车牌号

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public String getViolation_type() {
            return violation_type;
        }

        public int getFine() {
            return fine;
        }

        public int getPoint() {
            return point;
        }

        public void setChepai(String chepai) {
            this.chepai = chepai;
        }

        /**
         * Returns the raw int despite the is prefix, so compare it with 0 for the unhandled case
         * instead of treating it as a boolean.
         */
        public int isHandled() {
            return handled;
        }
    }
}
