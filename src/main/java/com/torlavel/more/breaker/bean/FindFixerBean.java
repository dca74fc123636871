/*
 * Models the technician-finder reply as titled groups of technicians. Each DataBeanX pairs a group
 * title with its technician list, and each DataBean carries the technician fields plus a local
 * isSelect flag. Both nested levels are Serializable, so a whole group or a single technician can
 * be passed between screens. Equality is overridden so the same technician appearing in several
 * groups collapses to one entry in hash-based collections.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 找技师 c/order.appoint：最近、推荐、活跃三组
 */
public class FindFixerBean extends BaseBean {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        private String title;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 技师；经 Intent 以 Serializable 传递
         */
        public static class DataBean implements Serializable {
            private String token;
            private String name;
            private String icon;
            private String tag;
            private int is_receive;
            /**
             * The field is not transient, so a selection made before passing the object travels
             * with it.
             */
            private boolean isSelect;//本地选中状态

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getIs_receive() {
                return is_receive;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                this.isSelect = select;
            }

            /**
             * 同一技师可出现在几组中，按 token 视为同一个（选中列表据此去重）
             */
            @Override
            public boolean equals(Object o) {
                // Example: entries from the recent and active groups that both have token "a1"
                // compare equal, whatever their name, icon or isSelect. An entry whose token is
                // null is unequal to every object, including itself, so such entries are never
                // deduplicated.
                return o instanceof DataBean && token != null && token.equals(((DataBean) o).token);
            }

            @Override
            public int hashCode() {
                // Null tokens hash to 0; this stays consistent with equals because those entries
                // never match anything.
                return token == null ? 0 : token.hashCode();
            }
        }
    }
}
