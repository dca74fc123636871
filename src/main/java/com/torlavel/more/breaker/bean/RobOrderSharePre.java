/*
 * Stores a rob-order result in the "RobOrder" shared preferences and reads it back. Each field
 * name is suffixed with the order number, so several orders can be kept side by side. save writes
 * five fields, and load rebuilds a ResultBean from the same five keys.
 */
package com.torlavel.more.breaker.bean;

import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class RobOrderSharePre {

    public static void save(RobOrderBean.ResultBean bean) {
        // A null bean writes nothing and returns at once.
        if (bean == null) return;
        // Key example: order number 1001 gives the keys orderNum1001, type1001, servicePrice1001,
        // platPrice1001 and imid1001.
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "RobOrder", "orderNum" + bean.getOrderNum(), bean.getOrderNum());
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "RobOrder", "type" + bean.getOrderNum(), bean.getType());
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "RobOrder", "servicePrice" + bean.getOrderNum(), bean.getServicePrice());
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "RobOrder", "platPrice" + bean.getOrderNum(), bean.getPlatPrice());
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "RobOrder", "imid" + bean.getOrderNum(), bean.getImid());
    }

    public static RobOrderBean.ResultBean load(String orderNum) {
        // Each missing key falls back to "", so an order that was never saved loads with every
        // field empty rather than null.
        String _orderNum = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "RobOrder", "orderNum" + orderNum, "");
        String _type = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "RobOrder", "type" + orderNum, "");
        String _servicePrice = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "RobOrder", "servicePrice" + orderNum, "");
        String _platPrice = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "RobOrder", "platPrice" + orderNum, "");
        String _imid = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "RobOrder", "imid" + orderNum, "");
        // A new bean is returned even when nothing was found, so an unknown order cannot be told
        // apart from one saved with empty fields.
        RobOrderBean.ResultBean bean = new RobOrderBean.ResultBean();
        bean.setOrderNum(_orderNum);
        bean.setType(_type);
        bean.setServicePrice(_servicePrice);
        bean.setPlatPrice(_platPrice);
        bean.setImid(_imid);
        return bean;
    }

}
