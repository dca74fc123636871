/*
 * Models one brand zone's detail: the brand names and image, a list of ad entries each pairing an
 * image with a link, and a quick_question object carrying english_name and tag. Every value is
 * read-only and may be null, since the class assigns nothing itself.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 品牌专区 b/brand.info
 */
public class PingpaiInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String bname;
        private String brand_img;
        private List<AdlistBean> adlist;
        /**
         * A single object, not a list, unlike adlist.
         */
        private QuickQuestionBean quick_question;

        public String getName() {
            return name;
        }

        public String getBname() {
            return bname;
        }

        public String getBrand_img() {
            return brand_img;
        }

        public List<AdlistBean> getAdlist() {
            return adlist;
        }

        public QuickQuestionBean getQuick_question() {
            return quick_question;
        }

        public static class AdlistBean {
            private String img;
            /**
             * Named link here but url in HomePingpaiBean, so code shared between the two must map
             * the name.
             */
            private String link;

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }
        }

        public static class QuickQuestionBean {
            private String english_name;
            private String tag;

            public String getEnglish_name() {
                return english_name;
            }

            public String getTag() {
                return tag;
            }
        }
    }
}
