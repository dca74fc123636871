/*
 * Models the in-progress orders reply: a list of orders, each with its number, a status string, a
 * time and a nested skill_info block describing the assigned technician. The status decides
 * whether an order is still waiting or already being served, and it is compared as text.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 进行中的订单 c/order.goings
 */
public class GoingOrederBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * status："1"、"2" 等待接单，"3" 服务中
     */
    public static class DataBean {
        private String number;
        /**
         * Because this is a String, status checks must use equals against "1", "2" or "3"; any
         * other value matches none of the documented cases.
         */
        private String status;
        private String time;
        private SkillInfoBean skill_info;

        public String getNumber() {
            return number;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public SkillInfoBean getSkill_info() {
            return skill_info;
        }

        public static class SkillInfoBean {
            private String token;
            private String name;
            private String icon;
            private String im_id;
            private String banzi_img;
            private String evaluation;
            /**
             * Unlike FixerDetailBean, my_car here is a plain list of strings rather than car
             * objects.
             */
            private List<String> my_car;

            public String getToken() {
                return token;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getIm_id() {
                return im_id;
            }

            public String getBanzi_img() {
                return banzi_img;
            }

            public String getEvaluation() {
                return evaluation;
            }

            public List<String> getMy_car() {
                return my_car;
            }
        }
    }
}
