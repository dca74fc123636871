/*
 * Article and video list response nested as data.data; each item adds nothing to BaseContentBean
 * and only names the item type for this response.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 车型主页-文章、视频列表
 */
public class ToutiaoContentBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends BaseContentBean {
        }
    }
}
