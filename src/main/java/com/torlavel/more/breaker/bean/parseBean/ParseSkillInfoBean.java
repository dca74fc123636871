/*
 * Extends BasePushUrlParseBean with two string constants, "sid" and "token", and no other members.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseSkillInfoBean extends BasePushUrlParseBean{
    public static final String SID = "sid";//skill sid
    public static final String TOKEN = "token";//skill id token
}
