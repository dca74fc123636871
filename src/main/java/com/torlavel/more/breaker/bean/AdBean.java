/*
 * Holds the ad list response as a list of entries that carry no fields, so only their count is
 * kept.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 广告列表 y/yijian.ad
 */
public class AdBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 广告项；目前没有页面读取它的字段
     */
    public static class DataBean {
    }
}
