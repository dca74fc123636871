/*
 * Extends BasePushUrlParseBean with two string constants, "pid" and "name", and nothing else.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParsePingpaiBean extends BasePushUrlParseBean{

    public static final String PID = "pid";//品牌id
    public static final String NAME = "name";//品牌名称
}
