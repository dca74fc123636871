/*
 * Extends BasePushUrlParseBean with one public string constant, whose value is "id".
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseComplainDetailBean extends BasePushUrlParseBean{
    public static final String ID = "id";//投诉id
}
