/*
 * Declares no members of its own beyond what BasePushUrlParseBean provides.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseWalletBean extends BasePushUrlParseBean{
    //empty
}
