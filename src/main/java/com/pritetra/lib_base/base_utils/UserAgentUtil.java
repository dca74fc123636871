/*
 * Builds the User-Agent from the OS release, brand, model and app version code. It then strips
 * every character outside printable ASCII (0x20 to 0x7E), so a brand or model with other
 * characters loses them instead of breaking the header.
 */
package com.pritetra.lib_base.base_utils;

import android.os.Build;

import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 网络请求的 User-Agent
 */
public class UserAgentUtil {

    /**
     * @return 如 "android/14 (brand; model) v100453"，只含可见的 ASCII 字符(请求头不允许其它字符)
     */
    public static String getHttpUA() {
        String ua = "android/" + Build.VERSION.RELEASE + " (" + Build.BRAND + "; " + Build.MODEL + ") v"
                + VersionUtil.getVersionCode(UIUtils.getContext());
        return ua.replaceAll("[^\\x20-\\x7e]", "");
    }
}
