/*
 * Adds one string constant, "id", to what BasePushUrlParseBean already provides.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseChooseCarBean extends BasePushUrlParseBean{
    public static final String ID = "id";//car id
}
