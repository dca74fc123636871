/*
 * Response model whose data is an order detail that extends BaseQuestionBean with auth_status,
 * banzi_level, im_id, a car list, a chat log, share data, and evaluation and appeal fields.
 * changeToBaseQuestionBean copies the inherited values into a fresh plain BaseQuestionBean and
 * leaves the order-only fields behind. Each ChatLogBean entry stores its numbers as strings and
 * parses them on request, returning 0 when the text is missing or not numeric. Its width and
 * height hold either an image size or a geographic position, depending on the message.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.util.List;

public class OrderDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Adds order-only fields on top of the inherited counters, flags, car details and share
     * strings; its evaluation strings default to empty and evaluate_appeal starts at 0.
     */
    public static class DataBean extends BaseQuestionBean {

        private String auth_status;
        private String banzi_level;
        private String im_id;
        /**
         * The lists stay null, not empty, until a setter runs, so callers iterating my_car or
         * chat_log must handle null.
         */
        private List<MyCarBean> my_car;
        private List<ChatLogBean> chat_log;
        private ShareBean share;
        private String evaluate_tag = "";
        private String evaluate_msg = "";
        private int evaluate_appeal = 0; //是否申诉
        private String evaluate_appeal_result = ""; //申诉结果
        /**
         * Defaults to empty like the evaluation strings, so getBanzi_img returns "" until it is
         * set.
         */
        private String banzi_img="";


        public String getBanzi_img() {
            return banzi_img;
        }

        public void setBanzi_img(String banzi_img) {
            this.banzi_img = banzi_img;
        }

        /**
         * Builds a new BaseQuestionBean and copies 26 inherited values one by one, passing the
         * strings by reference. pserid, isup and saveTime are not copied, so the copy keeps "",
         * false and 0 for them, and every field declared in this class, such as chat_log and
         * share, is dropped.
         */
        public BaseQuestionBean changeToBaseQuestionBean() {
            BaseQuestionBean bean = new BaseQuestionBean();
            bean.setQuestion(getQuestion());
            bean.setShareurl(getShareurl());
            bean.setSharetitle(getSharetitle());
            bean.setSharecontent(getSharecontent());
            bean.setShareimg(getShareimg());
            bean.setNumber(getNumber());
            bean.setId(getId());
            bean.setName(getName());
            bean.setIcon(getIcon());
            bean.setToken(getToken());
            bean.setIs_evaluate(getIs_evaluate());
            bean.setEvaluate_num(getEvaluate_num());
            bean.setCar_name(getCar_name());
            bean.setTime(getTime());
            bean.setOrder_time(getOrder_time());
            bean.setUser_token(getUser_token());
            bean.setCar_long(getCar_long());
            bean.setCar_age(getCar_age());
            bean.setIscollect(getIscollect());
            bean.setIs_like(getIs_like());
            bean.setSummary(getSummary());
            bean.setImage(getImage());
            bean.setLikesed(getLikesed());
            bean.setShare_num(getShare_num());
            bean.setCollect_num(getCollect_num());
            bean.setIs_recommend(getIs_recommend());
            return bean;
        }

        public String getEvaluate_appeal_result() {
            return evaluate_appeal_result;
        }

        public void setEvaluate_appeal_result(String evaluate_appeal_result) {
            this.evaluate_appeal_result = evaluate_appeal_result;
        }

        public int getEvaluate_appeal() {
            return evaluate_appeal;
        }

        public void setEvaluate_appeal(int evaluate_appeal) {
            this.evaluate_appeal = evaluate_appeal;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public String getEvaluate_tag() {
            return evaluate_tag;
        }

        public void setEvaluate_tag(String evaluate_tag) {
            this.evaluate_tag = evaluate_tag;
        }

        public String getEvaluate_msg() {
            return evaluate_msg;
        }

        public void setEvaluate_msg(String evaluate_msg) {
            this.evaluate_msg = evaluate_msg;
        }

        public String getIm_id() {
            return im_id;
        }

        public void setIm_id(String im_id) {
            this.im_id = im_id;
        }

        public String getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(String auth_status) {
            this.auth_status = auth_status;
        }

        public String getBanzi_level() {
            return banzi_level;
        }

        public void setBanzi_level(String banzi_level) {
            this.banzi_level = banzi_level;
        }

        public List<MyCarBean> getMy_car() {
            return my_car;
        }

        public void setMy_car(List<MyCarBean> my_car) {
            this.my_car = my_car;
        }

        public List<ChatLogBean> getChat_log() {
            return chat_log;
        }

        public void setChat_log(List<ChatLogBean> chat_log) {
            this.chat_log = chat_log;
        }

        /**
         * One chat message; which of url, text, width, height and length carry meaning depends on
         * the entry, and the helpers below parse the numeric ones.
         */
        public static class ChatLogBean {
            /**
             * Defaults to empty, so getId returns "" unless setId is given another value.
             */
            private String id = "";


            private String type;
            private String url;
            private String width;  //地理信息的纬度，或宽度
            private String height; //地理信息的经度，或高度
            private String length; //语音时长
            private String text;
            private String is_auth;
            private String icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * True only when is_auth is exactly "user"; empty text or any other value gives false,
             * and the match is case-sensitive, so "User" is false.
             */
            public boolean isLeft() {
                String flag = getIs_auth();
                if (StringUtils.isNotEmpty(flag)) {
                    return flag.equals("user");
                }
                return false;
            }

            /**
             * Multiplies the length text by 1000 and truncates, so "2.5" gives 2500 and "0.3333"
             * gives 333. Null makes parseFloat throw NullPointerException and text such as "2s"
             * throws NumberFormatException; both are caught and leave 0.
             */
            public long getAudioDurction() {
                String length = getLength();
                long dur = 0;
                try {
                    // The float is scaled before the cast, so fractions survive down to the
                    // thousandth instead of being cut off first.
                    dur = (long) (Float.parseFloat(length) * 1000);

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return dur;
            }

            /**
             * Parses width as a float and truncates toward zero, so "320.9" gives 320; missing or
             * non-numeric text gives 0.
             */
            public int getPicWidth() {
                String width = getWidth();
                int i = 0;
                try {
                    i = (int) Float.parseFloat(width);

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return i;
            }

            /**
             * Same parse-and-truncate rule for height.
             */
            public int getPicHeight() {
                String height = getHeight();
                int i = 0;
                try {
                    i = (int) Float.parseFloat(height);

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return i;
            }

            /**
             * Parses width as a double without truncation, so "31.2304" keeps its decimals; a
             * failed parse returns 0, the same value as a real zero coordinate.
             */
            public double getLatitude() {
                String width = getWidth();
                double longitude = 0;
                try {
                    longitude = (double) Double.parseDouble(width);

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return longitude;
            }

            /**
             * Same as getLatitude but reads height, which holds the longitude for location
             * entries.
             */
            public double getLongitude() {
                String height = getHeight();
                double longitude = 0;
                try {
                    longitude = (double) Double.parseDouble(height);

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return longitude;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getIs_auth() {
                return is_auth;
            }

            public void setIs_auth(String is_auth) {
                this.is_auth = is_auth;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * Holds only a car name; the order's my_car list is made of these.
         */
        public static class MyCarBean {
            private String car_name;

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }
        }

        /**
         * Keeps the share link, title and text apart from the inherited shareurl, sharetitle and
         * sharecontent strings; changeToBaseQuestionBean copies only the inherited ones.
         */
        public static class ShareBean {

            private String url;
            private String title;
            private String content;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
