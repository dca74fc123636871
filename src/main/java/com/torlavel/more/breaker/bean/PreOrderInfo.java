/*
 * A shared reply type for several order actions; data is a list of field-less DataBean entries, so
 * only its size can be observed.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 订单操作（取消、结束、评价、资料保存）的返回，页面只看 code
 */
public class PreOrderInfo extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 目前没有页面读取它的字段
     */
    public static class DataBean {
    }
}
