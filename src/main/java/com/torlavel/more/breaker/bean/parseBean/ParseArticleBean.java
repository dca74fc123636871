/*
 * Extends BasePushUrlParseBean with a single string constant whose value is "id".
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseArticleBean extends BasePushUrlParseBean{
    public static final String ID = "id";//主题id
}
