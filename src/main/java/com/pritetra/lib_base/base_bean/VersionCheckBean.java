/*
 * Version-check reply whose data holds the new version name, url and content text, plus the
 * is_update, is_force and home_show flags. The flags are primitive booleans, so they are never
 * null and start as false.
 */
package com.pritetra.lib_base.base_bean;

/**
 * 描述:版本检测返回的实体类
 */
public class VersionCheckBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String new_version;
        private String url;
        private String content;
        private boolean is_update;
        private boolean is_force;
        private boolean home_show;

        public String getNew_version() {
            return new_version;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public boolean isIs_update() {
            return is_update;
        }

        public boolean isIs_force() {
            return is_force;
        }

        public boolean isHome_show() {
            return home_show;
        }
    }
}
