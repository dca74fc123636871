/*
 * Declares no members; everything it offers comes from BasePushUrlParseBean.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseComplainBean extends BasePushUrlParseBean{

}
