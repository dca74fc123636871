/*
 * Extends BasePushUrlParseBean with two string constants, "tag" and "skill", and declares no other
 * members.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseBanbanAskBean extends BasePushUrlParseBean{
    public static final String TAG = "tag";
    public static final String SKILL = "skill";
}
