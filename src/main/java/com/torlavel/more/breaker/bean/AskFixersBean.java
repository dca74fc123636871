/*
 * Response model whose data is a list of FindFixerBean.DataBeanX.DataBean entries, reusing that
 * nested type instead of declaring its own.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import java.util.List;

public class AskFixersBean extends BaseBean {
    private List<FindFixerBean.DataBeanX.DataBean> data;

    public List<FindFixerBean.DataBeanX.DataBean> getData() {
        return data;
    }

    public void setData(List<FindFixerBean.DataBeanX.DataBean> data) {
        this.data = data;
    }
}
