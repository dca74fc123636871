/*
 * Subclass of BasePushUrlParseBean that declares just one string constant, "id".
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseBeatCarShareBean extends BasePushUrlParseBean{
    public static final String ID = "id";//车村爆料分享参数
}
