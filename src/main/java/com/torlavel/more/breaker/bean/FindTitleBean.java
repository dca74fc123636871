/*
 * Carries the find-section category list, where each entry pairs an id with the display name
 * cname, both strings.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 发现分类 f/find.classfiys
 */
public class FindTitleBean extends BaseBean {
    /**
     * Null until filled from outside, since nothing in this class assigns it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String cname;

        public String getId() {
            return id;
        }

        public String getCname() {
            return cname;
        }
    }
}
