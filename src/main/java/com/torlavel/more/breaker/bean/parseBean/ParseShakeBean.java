/*
 * Subclass of BasePushUrlParseBean holding a single string constant, "id".
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseShakeBean extends BasePushUrlParseBean{
    public static final String ID = "id";//抖抖id
}
