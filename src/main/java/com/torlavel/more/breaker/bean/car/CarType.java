/*
 * Cached brand list, read back through getResult, which returns the data field; ResultBean
 * inherits every picker field unchanged.
 */
package com.torlavel.more.breaker.bean.car;

import java.util.List;

/**
 * 车型列表的本地缓存：缓存的是 c/currency.brand.parent 的原始返回，列表在 data 下
 */
public class CarType {
    private List<ResultBean> data;

    public List<ResultBean> getResult() {
        return data;
    }

    /**
     * 与网络返回的列表项同形，车型页可按 CarPickerBean.DataBean 读取
     */
    public static class ResultBean extends CarPickerBean.DataBean {
    }
}
