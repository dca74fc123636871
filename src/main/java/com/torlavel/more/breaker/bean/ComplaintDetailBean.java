/*
 * Holds one complaint's detail: its content and complaint_state, a list of attached file urls, and
 * a list of handling records. Each record has a name, content and create_time. All values are
 * strings with getters only.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 投诉详情 c/complaint.info
 */
public class ComplaintDetailBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String content;
        /**
         * complaint_state is kept as a string, and this class gives no meaning to its values.
         */
        private String complaint_state;
        /**
         * file and data are separate lists, and either may be null when the response omits it.
         */
        private List<FileBean> file;
        private List<DataBean> data;

        public String getContent() {
            return content;
        }

        public String getComplaint_state() {
            return complaint_state;
        }

        public List<FileBean> getFile() {
            return file;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class FileBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * 处理记录
         */
        public static class DataBean {
            private String name;
            private String content;
            private String create_time;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
