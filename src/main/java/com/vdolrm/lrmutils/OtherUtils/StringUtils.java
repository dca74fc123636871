/*
 * Null-or-zero-length checks; a whitespace-only string counts as non-empty, so isNotEmpty("  ") is
 * true.
 */
package com.vdolrm.lrmutils.OtherUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null或长度为0时返回true（空格和"null"不算空）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
