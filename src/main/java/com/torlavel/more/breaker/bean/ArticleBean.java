/*
 * Holds the discover page article list as a flat list whose items add nothing to the fields
 * inherited from BaseArticleBean.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 发现-追车文章列表 f/find.index
 */
public class ArticleBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseArticleBean {
    }
}
