/*
 * Empty subclass of BasePushUrlParseBean that adds no fields or methods.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseComplainRecordBean extends BasePushUrlParseBean{
}
