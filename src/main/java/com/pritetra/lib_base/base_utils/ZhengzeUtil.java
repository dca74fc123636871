/*
 * Regex helpers for checking a URL and cleaning a tag.
 */
package com.pritetra.lib_base.base_utils;

import java.util.regex.Pattern;

/**
 * 正则相关
 */
public class ZhengzeUtil {
    private static final Pattern HTTP_URL = Pattern.compile("^(?i)https?://[^\\s/?#]+[^\\s]*$");

    /**
     * 是否是 http/https 链接
     */
    public static boolean isHttpUrl(String url) {
        return url != null && HTTP_URL.matcher(url.trim()).matches();
    }

    /**
     * 极光推送的 tag 只允许字母、数字、下划线、汉字和 @!#$&*+=.| ，其它字符去掉
     */
    public static String tagFilter(String tag) {
        if (tag == null) {
            return "";
        }
        return tag.replaceAll("[^A-Za-z0-9_\\u4e00-\\u9fa5@!#$&*+=.|]", "");
    }
}
