package com.pritetra.lib_base.base_bean;

/**
 * 描述:版本检测返回的实体类
 */
public class VersionCheckBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setNew_version(String new_version) {
            this.new_version = new_version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isIs_update() {
            return is_update;
        }

        public void setIs_update(boolean is_update) {
            this.is_update = is_update;
        }

        public boolean isIs_force() {
            return is_force;
        }

        public void setIs_force(boolean is_force) {
            this.is_force = is_force;
        }

        public boolean isHome_show() {
            return home_show;
        }

        public void setHome_show(boolean home_show) {
            this.home_show = home_show;
        }
    }
}
