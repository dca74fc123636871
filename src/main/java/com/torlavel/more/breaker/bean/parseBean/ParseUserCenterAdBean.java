/*
 * Extends BasePushUrlParseBean with two string constants.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseUserCenterAdBean extends BasePushUrlParseBean{
    /**
     * The value is camelCase "isToken", unlike the snake_case value below.
     */
    public static final String ISTOKEN = "isToken";//是否需要登录
    public static final String SHARE_CONTENT = "share_content";
}
