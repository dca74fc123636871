/*
 * Holds one page of chasing-car comments. data wraps a DataBeanXX whose list holds top-level
 * comments (DataBeanX), and each comment holds its replies (DataBean). Replies have no list of
 * their own, so nesting stops at one level. Both comment types have setters, so an entry can be
 * built or changed locally, and replies are appended through getData.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 追车评论列表 f/acticle.post.list
 */
public class ChasingCarCommentBean extends BaseBean {
    /**
     * This is null when the response has no data object; the getter returns it as it is.
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {
        /**
         * This is null when the page has no comment list, so callers check it before iterating.
         */
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * 一条评论及其回复
         */
        public static class DataBeanX {
            /**
             * id is a string and stays null for a comment built locally until setId is called.
             */
            private String id;
            private String name;
            private String icon;
            private String content;
            private String create_date;
            /**
             * likesed and is_like are plain ints with setters, so a like can be reflected on the
             * item in place without reloading the list.
             */
            private int likesed;
            private int is_like;
            private int is_delete;//1 为本人评论，可删除
            private List<DataBean> data = new ArrayList<>();//回复；本地新建的评论也能直接追加回复
            private boolean showAll;//本地：是否展开全部回复

            public String getId() {
                return id;
            }

            /**
             * Every field has a setter, so a comment can be assembled field by field without a
             * response.
             */
            public void setId(String id) {
                this.id = id;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public int getLikesed() {
                return likesed;
            }

            public void setLikesed(int likesed) {
                this.likesed = likesed;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }

            /**
             * This returns the live list rather than a copy, and there is no setter, so adding a
             * reply means calling add on this list.
             */
            public List<DataBean> getData() {
                return data;
            }

            /**
             * showAll starts false, so each comment begins with its replies not fully expanded
             * until setShowAll(true) is called.
             */
            public boolean isShowAll() {
                return showAll;
            }

            public void setShowAll(boolean showAll) {
                this.showAll = showAll;
            }

            /**
             * 回复
             */
            public static class DataBean {
                /**
                 * A reply carries the same fields as a comment plus bname, but has no showAll and
                 * no reply list.
                 */
                private String id;
                private String name;
                private String bname;//被回复人
                private String icon;
                private String content;
                private String create_date;
                /**
                 * A reply's like count is stored apart from its parent comment's likesed, so
                 * changing one does not touch the other.
                 */
                private int likesed;
                private int is_like;
                private int is_delete;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getBname() {
                    return bname;
                }

                public void setBname(String bname) {
                    this.bname = bname;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreate_date() {
                    return create_date;
                }

                public void setCreate_date(String create_date) {
                    this.create_date = create_date;
                }

                public int getLikesed() {
                    return likesed;
                }

                public void setLikesed(int likesed) {
                    this.likesed = likesed;
                }

                public int getIs_like() {
                    return is_like;
                }

                public void setIs_like(int is_like) {
                    this.is_like = is_like;
                }

                public int getIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(int is_delete) {
                    this.is_delete = is_delete;
                }
            }
        }
    }
}
