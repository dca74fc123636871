/*
 * Shared user reply whose data object carries the session token, profile fields, third-party
 * bindings, activity and level info, a nested quota object and the list of bound cars. Most
 * values, including numeric-looking ones such as age and points, are kept as strings and must be
 * parsed before any arithmetic. Only MyCarBean has setters, so car entries can be edited in place,
 * while the rest of the data is read-only. All nested types are Serializable, so the whole data
 * object can be passed on as one value.
 */
package com.pritetra.lib_base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:用户信息返回的实体类(登录、注册、第三方登录、用户信息接口共用)
 */
public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String token;
        private String name;
        private String mobile;
        private String sex;
        private String age;
        private String icon;
        private String im_id;
        private String im_token;
        private String third_chat;
        private String third_qq;
        private String third_sina;
        private String activity_id;
        private String banzi_level;
        private String banzi_img;
        private String points;
        private OtherBean other;
        private List<MyCarBean> my_car;

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getIcon() {
            return icon;
        }

        public String getIm_id() {
            return im_id;
        }

        public String getIm_token() {
            return im_token;
        }

        public String getThird_chat() {
            return third_chat;
        }

        public String getThird_qq() {
            return third_qq;
        }

        public String getThird_sina() {
            return third_sina;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getBanzi_level() {
            return banzi_level;
        }

        public String getBanzi_img() {
            return banzi_img;
        }

        public String getPoints() {
            return points;
        }

        public OtherBean getOther() {
            return other;
        }

        public List<MyCarBean> getMy_car() {
            // Nothing here replaces a missing list with an empty one, so check for null before
            // iterating.
            return my_car;
        }

        /**
         * 是否有摇一摇活动:activity_id 为空时没有
         */
        public boolean hasShake() {
            // A null or "" activity_id gives false, and "12" gives true.
            return activity_id != null && activity_id.length() > 0;
        }

        /**
         * 剩余提问次数
         */
        public static class OtherBean implements Serializable {
            /**
             * A primitive int, so it is never null and reads 0 when unset; answer_voucher behaves
             * the same.
             */
            private int ask_num;
            private int answer_voucher;

            public int getAsk_num() {
                return ask_num;
            }

            public int getAnswer_voucher() {
                return answer_voucher;
            }
        }

        /**
         * 绑定的车辆;is_default "1" 为默认车辆,auth_status "0"~"3" 为认证状态
         */
        public static class MyCarBean implements Serializable {
            private String id;
            private String pid;
            private String pserid;
            private String car_name;
            private String car_url;
            private String car_img;
            private String car_age;
            private String car_long;
            /**
             * Starts as "" rather than null, so calls on the value do not fail when it is never
             * set. Compare it with "1".equals(getIs_default()) to find the default car.
             */
            private String is_default = "";
            private String auth_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPserid() {
                return pserid;
            }

            public void setPserid(String pserid) {
                this.pserid = pserid;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getCar_url() {
                return car_url;
            }

            public void setCar_url(String car_url) {
                this.car_url = car_url;
            }

            public String getCar_img() {
                return car_img;
            }

            public void setCar_img(String car_img) {
                this.car_img = car_img;
            }

            public String getCar_age() {
                return car_age;
            }

            public void setCar_age(String car_age) {
                this.car_age = car_age;
            }

            public String getCar_long() {
                return car_long;
            }

            public void setCar_long(String car_long) {
                this.car_long = car_long;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getAuth_status() {
                return auth_status;
            }

            public void setAuth_status(String auth_status) {
                this.auth_status = auth_status;
            }
        }
    }
}
