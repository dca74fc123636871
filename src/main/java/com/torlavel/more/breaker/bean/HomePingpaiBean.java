/*
 * Models the home brand-zone reply, which carries two top-level lists. The data list holds brand
 * entries with a pid, names, an image, a tag and a target url, and navigation_list holds
 * navigation tiles with an image, a title and a url. The two lists are independent, so either can
 * be present without the other.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 首页品牌专区 b/brand.list
 */
public class HomePingpaiBean extends BaseBean {
    private List<DataBean> data;
    /**
     * This list sits beside data at the top level rather than inside it, so it is read from the
     * bean itself.
     */
    private List<NavigationListBean> navigation_list;

    public List<DataBean> getData() {
        return data;
    }

    public List<NavigationListBean> getNavigation_list() {
        return navigation_list;
    }

    public static class DataBean {
        private String pid;
        private String name;
        private String bname;
        private String brand_img;
        private String tag;
        private String url;

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getBname() {
            return bname;
        }

        public String getBrand_img() {
            return brand_img;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class NavigationListBean {
        private String img;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
