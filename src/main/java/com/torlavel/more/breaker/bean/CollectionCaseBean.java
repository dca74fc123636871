/*
 * One response shape serves collections, browsing history and push messages: data.data is a list
 * of items that add nothing to BaseContentBean.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 文章类列表：收藏、浏览记录、推送消息
 */
public class CollectionCaseBean extends BaseBean {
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
