/*
 * Extends BasePushUrlParseBean with three string constants, all lowercase.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseOrderDetailBean extends BasePushUrlParseBean{
    /**
     * "ordernumber" and NUMBER's "number" are separate values, so the two constants can't be
     * swapped.
     */
    public static final String ORDERNUMBER = "ordernumber";
    public static final String CARNAME = "carname";//车名
    public static final String NUMBER = "number"; //订单编号
}
