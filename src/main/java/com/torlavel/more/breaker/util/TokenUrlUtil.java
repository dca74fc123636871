/*
 * Rewrites page URLs so that they carry a token query parameter set to UserUtil.getUid(), and
 * reads two display flags from them. appendToken adds or replaces the parameter only while
 * UserUtil.isLogin() is true. removeToken strips it again only while logged in. shouldRefresh and
 * shouldShowTitleShare return false only when a non-empty URL contains their "=0" flag.
 */
package com.torlavel.more.breaker.util;

import com.pritetra.lib_base.base_business.UserUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

/**
 * Url Token处理工具
 */
public class TokenUrlUtil {

    /**
     * These three markers together decide whether appendToken treats a token as already present.
     */
    private static final String TOKEN_AMP_PARAM = "&token=";
    private static final String TOKEN_QUERY_PARAM = "?token=";
    private static final String TOKEN_QUERY_AMP_PARAM = "?&token=";


    //给Url加token参数
    public static String appendToken(String url) {
        if (StringUtils.isEmpty(url)) {
            url = "";
        }
        String newUrl = url;
        if (StringUtils.isNotEmpty(newUrl)) {
            newUrl = newUrl.trim();
        }
        if (UserUtil.isLogin()) {
            if (!newUrl.contains(TOKEN_AMP_PARAM) && !newUrl.contains(TOKEN_QUERY_PARAM)
                    && !newUrl.contains(TOKEN_QUERY_AMP_PARAM)) {
                // With uid 42, "a.com/p" becomes "a.com/p?&token=42", "a.com/p?x=1" becomes
                // "a.com/p?x=1&token=42", and an empty URL becomes "&token=42".
                if (StringUtils.isNotEmpty(newUrl) && !newUrl.contains("?")) {
                    newUrl = newUrl + "?";
                }
                newUrl = newUrl + TOKEN_AMP_PARAM + UserUtil.getUid();
            } else {
                String replaceParam = "";
                String replaceParam1 = "";
                // Parameters are parsed from the untrimmed url, but replacements apply to the
                // trimmed newUrl. Only the text between the first and second "?" is scanned, and
                // the last "token" pair found wins.
                String[] urlarr = url.split("\\?");
                if (urlarr.length > 1) {
                    String search = urlarr[1];
                    if (StringUtils.isNotEmpty(search)) {
                        String[] searchs = search.split("&");
                        if (searchs != null) {
                            for (int i = 0; i < searchs.length; i++) {
                                String[] details = searchs[i].split("=");
                                if (details != null) {
                                    String key = details[0];
                                    String value = "";
                                    if (details.length == 2) {
                                        value = details[1];
                                    }
                                    if (StringUtils.isNotEmpty(key) && key.equals("token")) {
                                        replaceParam = "\\?" + key + "=" + value;
                                        replaceParam1 = "&" + key + "=" + value;
                                    }
                                }
                            }
                        }
                    }
                }
                if (StringUtils.isNotEmpty(replaceParam) && StringUtils.isNotEmpty(replaceParam1)) {
                    // Both patterns are regular expressions, which is why the question mark is
                    // escaped. With uid 42, "a?b=1&token=7" becomes "a?b=1&token=42", and
                    // "a?token=7" becomes "a?&token=42".
                    newUrl = newUrl.replaceAll(replaceParam1, TOKEN_AMP_PARAM + UserUtil.getUid());
                    newUrl = newUrl.replaceAll(replaceParam, TOKEN_QUERY_AMP_PARAM + UserUtil.getUid());
                }
            }
        }
        return newUrl;
    }

    //去除Url中的token参数
    public static String removeToken(String url) {
        if (StringUtils.isEmpty(url)) {
            url = "";
        }
        String newUrl = url;
        if (StringUtils.isNotEmpty(newUrl)) {
            newUrl = newUrl.trim();
        }
        if (newUrl.contains(TOKEN_AMP_PARAM)) {
            if (UserUtil.isLogin()) {
                // Only "&token=" followed by the current uid is removed, so other token values and
                // a "?token=" form stay in the URL.
                newUrl = newUrl.replaceAll(TOKEN_AMP_PARAM + UserUtil.getUid(), "");
            }
        }
        return newUrl;
    }

    //url处理后再返回后是否刷新页面
    public static boolean shouldRefresh(String url) {
        if (StringUtils.isEmpty(url)) {
            return true;
        } else {
            String param = "isRefresh=0";
            // This is a substring test, so "p?isRefresh=0" gives false and every other non-empty
            // URL gives true.
            return !url.contains(param);
        }
    }

    //Url中是否显示分享按钮
    public static boolean shouldShowTitleShare(String url) {
        if (StringUtils.isEmpty(url)) {
            return true;
        } else {
            String param = "isTitleShare=0";
            // This follows the same substring rule as shouldRefresh, here for the title share
            // button.
            return !url.contains(param);
        }
    }
}
