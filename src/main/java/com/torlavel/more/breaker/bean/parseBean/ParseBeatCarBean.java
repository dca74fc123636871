/*
 * Extends BasePushUrlParseBean with one string constant, whose value is the snake_case text
 * "activity_id".
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseBeatCarBean extends BasePushUrlParseBean{
    public static final String ACTIVITY_ID = "activity_id";//activity id
}
