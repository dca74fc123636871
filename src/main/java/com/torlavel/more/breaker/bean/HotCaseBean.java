/*
 * Wraps the hot-case list, where each row is a CaseBean subclass that adds nothing, so all its
 * fields come from CaseBean.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 热门案例 h/search.cases
 */
public class HotCaseBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends CaseBean {
    }
}
