/*
 * Models the service page reply as one data object with five independent lists: names values, ad
 * entries, brand-area entries, wenda tiles and complain tiles. Each list has its own small row
 * type, and several share an image-plus-target shape under different field names: url in brand
 * areas and wenda tiles, link in ads and complain tiles. Every field is a read-only string, so the
 * screen only reads them.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 服务 f/fuwu.serviceindex
 */
public class ServiceBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each entry wraps a single value string, rather than the list holding the strings
         * directly.
         */
        private List<NamesBean> names;
        private List<AdBean> ad;
        private List<BrandAreaBean> brand_area;
        private List<WendaBean> wenda;
        private List<ComplainBean> complain;

        public List<NamesBean> getNames() {
            return names;
        }

        public List<AdBean> getAd() {
            return ad;
        }

        public List<BrandAreaBean> getBrand_area() {
            return brand_area;
        }

        public List<WendaBean> getWenda() {
            return wenda;
        }

        public List<ComplainBean> getComplain() {
            return complain;
        }

        public static class NamesBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class AdBean {
            private String id;
            private String title;
            private String img;
            private String link;
            /**
             * Start and end times are raw strings, so any check of whether an ad is current must
             * parse them first.
             */
            private String starttime;
            private String endtime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }
        }

        /**
         * Has the same name, bname, brand_img and url fields as HomePingpaiBean.DataBean, without
         * pid and tag, but it is not the same type.
         */
        public static class BrandAreaBean {
            private String name;
            private String bname;
            private String brand_img;
            private String url;

            public String getName() {
                return name;
            }

            public String getBname() {
                return bname;
            }

            public String getBrand_img() {
                return brand_img;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class WendaBean {
            private String title;
            private String img;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Uses link like AdBean, while WendaBean uses url, so code shared across these tiles must
         * pick the right getter.
         */
        public static class ComplainBean {
            private String title;
            private String img;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
