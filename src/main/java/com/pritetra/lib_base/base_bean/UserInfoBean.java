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

    public void setData(DataBean data) {
        this.data = data;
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

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIm_id() {
            return im_id;
        }

        public void setIm_id(String im_id) {
            this.im_id = im_id;
        }

        public String getIm_token() {
            return im_token;
        }

        public void setIm_token(String im_token) {
            this.im_token = im_token;
        }

        public String getThird_chat() {
            return third_chat;
        }

        public void setThird_chat(String third_chat) {
            this.third_chat = third_chat;
        }

        public String getThird_qq() {
            return third_qq;
        }

        public void setThird_qq(String third_qq) {
            this.third_qq = third_qq;
        }

        public String getThird_sina() {
            return third_sina;
        }

        public void setThird_sina(String third_sina) {
            this.third_sina = third_sina;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getBanzi_level() {
            return banzi_level;
        }

        public void setBanzi_level(String banzi_level) {
            this.banzi_level = banzi_level;
        }

        public String getBanzi_img() {
            return banzi_img;
        }

        public void setBanzi_img(String banzi_img) {
            this.banzi_img = banzi_img;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public OtherBean getOther() {
            return other;
        }

        public void setOther(OtherBean other) {
            this.other = other;
        }

        public List<MyCarBean> getMy_car() {
            return my_car;
        }

        public void setMy_car(List<MyCarBean> my_car) {
            this.my_car = my_car;
        }

        /**
         * 是否有摇一摇活动:activity_id 为空时没有
         */
        public boolean hasShake() {
            return activity_id != null && activity_id.length() > 0;
        }

        /**
         * 剩余提问次数
         */
        public static class OtherBean implements Serializable {
            private int ask_num;
            private int answer_voucher;

            public int getAsk_num() {
                return ask_num;
            }

            public void setAsk_num(int ask_num) {
                this.ask_num = ask_num;
            }

            public int getAnswer_voucher() {
                return answer_voucher;
            }

            public void setAnswer_voucher(int answer_voucher) {
                this.answer_voucher = answer_voucher;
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
            private String is_default;
            private String auth_status;
            private String create_time;
            private String number;
            private String token;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }
    }
}
