/*
 * Turns log text back into readable characters. decodeUnicode replaces backslash-u escapes with
 * the character they encode, and decodeUrl undoes percent-encoding with UTF-8. Both return null
 * for null.
 */
package com.pritetra.lib_base.base_utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 日志用：把 \\uXXXX 与 url 编码还原成可读文字
 */
public class UnicodeUtil {

    /**
     * "\u4f60\u597d" -> "你好"，其它字符原样保留
     */
    public static String decodeUnicode(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            // An escape spans six characters, so i + 5 must be in range; a shorter tail at the end
            // of the text is copied as is.
            if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u') {
                try {
                    // Exactly four hex digits are read into one UTF-16 unit, so backslash-u 0041
                    // becomes A, and two consecutive escapes can form a surrogate pair.
                    sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    // 不是合法的转义，按原样输出
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    /**
     * url 解码，失败时返回原串
     */
    public static String decodeUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }
}
