/*
 * Extends BasePushUrlParseBean with one string constant, whose value is "id".
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseVideoDetailBean extends BasePushUrlParseBean{
    public static final String ID ="id";//vid
}
