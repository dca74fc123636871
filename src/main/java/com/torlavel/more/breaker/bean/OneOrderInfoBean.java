/*
 * Wraps the single-order status reply; since ResultBean declares no fields, only the bean's own
 * status can be checked.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 单个订单状态 skill/order/GetOngoingOneOrder，载荷在 result 下
 */
public class OneOrderInfoBean extends BaseBean {
    /**
     * The payload is named result, so this bean has no getData accessor.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * 目前没有页面读取它的字段
     */
    public static class ResultBean {
    }
}
