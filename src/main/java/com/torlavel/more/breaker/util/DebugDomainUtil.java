/*
 * Stores which debug API domain to use as an int in the "vdo_debug" preferences.
 */
package com.torlavel.more.breaker.util;

import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 设置接口调试地址
 */
public class DebugDomainUtil {

    public static final int DOMAIN_1 = 1;
    public static final int DOMAIN_2 = 2;
    public static final int DOMAIN_3 = 3;

    public static void setDebugDomain(boolean if1) {
        // true stores 1, false stores 2. The value 3 is never written here.
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "vdo_debug", "domain_int", if1 ? DOMAIN_1 : DOMAIN_2);
    }

    public static int getDebugDomain() {
        try {
            // Returns 3 when nothing is stored, or when the read or unboxing fails, for example if
            // the stored value is not an Integer.
            return (int) SharedPreferencesUtil.getParam(UIUtils.getContext(), "vdo_debug", "domain_int", DOMAIN_3);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return DOMAIN_3;
    }

}
