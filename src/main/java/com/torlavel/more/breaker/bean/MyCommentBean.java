/*
 * Models the my-comments reply, with the rows nested two levels deep under data.data. Each row
 * carries the comment content and date, the commented article's aid, title and numeric tid, the
 * commenter's name and icon, and two video source strings.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 我的评论 f/acticle.my.list
 */
public class MyCommentBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String aid;
            /**
             * This is the only int field here; every other id, including aid, is a string.
             */
            private int tid;
            private String title;
            private String content;
            private String create_date;
            private String name;
            private String icon;
            /**
             * Two separate video strings are kept, and which one a caller uses is decided outside
             * this class.
             */
            private String video_src;
            private String video_src_new;

            public String getAid() {
                return aid;
            }

            public int getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getVideo_src() {
                return video_src;
            }

            public String getVideo_src_new() {
                return video_src_new;
            }
        }
    }
}
