/*
 * Models a technician's profile reply. The single DataBeanX holds identity fields (token, name,
 * icon, im_id), counters and ratings stored as strings, a list of tag strings, a list of car
 * entries and a nested order block whose rows reuse BaseQuestionBean. Every member has only a
 * getter, so callers just read the object once it has been filled.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 技师主页 u/user.skill.info
 */
public class FixerDetailBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String token;
        private String name;
        private String icon;
        private String im_id;
        private String status;
        private String banzi_img;
        private String banzi_level;
        private String evaluation;
        /**
         * Counts such as grab_num and like_num are strings, so any arithmetic or comparison needs
         * parsing first.
         */
        private String grab_num;
        private String in_one_months;
        private String like_num;
        private String rewarded;
        private String sayme;
        /**
         * Holds plain strings, unlike my_car, which wraps each name in a MyCarBean.
         */
        private List<String> identi_tag;
        private List<MyCarBean> my_car;
        /**
         * Adds one extra object level: questions are reached as getMy_order().getData(), and
         * either step can be null.
         */
        private MyOrderBean my_order;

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

        public String getStatus() {
            return status;
        }

        public String getBanzi_img() {
            return banzi_img;
        }

        public String getBanzi_level() {
            return banzi_level;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public String getGrab_num() {
            return grab_num;
        }

        public String getIn_one_months() {
            return in_one_months;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getRewarded() {
            return rewarded;
        }

        public String getSayme() {
            return sayme;
        }

        public List<String> getIdenti_tag() {
            return identi_tag;
        }

        public List<MyCarBean> getMy_car() {
            return my_car;
        }

        public MyOrderBean getMy_order() {
            return my_order;
        }

        public static class MyCarBean {
            private String car_name;

            public String getCar_name() {
                return car_name;
            }
        }

        public static class MyOrderBean {
            /**
             * Uses the same BaseQuestionBean rows as the home page olist, so one row renderer can
             * handle both.
             */
            private List<BaseQuestionBean> data;

            public List<BaseQuestionBean> getData() {
                return data;
            }
        }
    }
}
