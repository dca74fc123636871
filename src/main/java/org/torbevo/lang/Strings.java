/*
 * Checks text formats with precompiled, fully anchored regexes that return false for null, and
 * joins arrays or lists into one string with a separator.
 */
package org.torbevo.lang;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Description:
 * 字符串工具：格式校验，数组和列表拼成字符串
 */
public class Strings {

    /**
     * 把一个bean转成拼接用的字符串
     */
    public interface BeanToStringConverter<T> {
        String toString(T t);
    }

    /**
     * A second digit of 0 to 2 fails here but still passes LOGIN_MOBILE, which only needs a
     * leading 1 and 11 digits in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern LOGIN_MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * ASCII letters and digits only; underscores, spaces and non-Latin letters all fail.
     */
    private static final Pattern NAME = Pattern.compile("^[A-Za-z0-9]+$");
    /**
     * The local part allows word characters, dots, plus signs and hyphens; the domain needs at
     * least one dot, so a host without a dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * 登录时的手机号：1开头的11位数字
     */
    public static boolean isLgoinMobile(String s) {
        return s != null && LOGIN_MOBILE.matcher(s).matches();
    }

    /**
     * Only letters and digits, at least one.
     */
    public static boolean isName(String s) {
        return s != null && NAME.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /**
     * Joins arr with separator; with ignoreEmpty, null and empty items are left out.
     */
    public static String fromArray(String[] arr, String separator, boolean ignoreEmpty) {
        StringBuilder sb = new StringBuilder();
        if (arr == null) return "";
        for (String s : arr) {
            if (ignoreEmpty && Lang.isEmpty(s)) continue;
            // The separator goes before every written item after the first, so skipped items leave
            // no doubled separators; without ignoreEmpty a null item is written as "null".
            if (sb.length() > 0) sb.append(separator);
            sb.append(s);
        }
        return sb.toString();
    }

    public static <T> String fromList(List<T> list, String separator, BeanToStringConverter<T> converter) {
        StringBuilder sb = new StringBuilder();
        // A null list gives ""; otherwise the converter is called once per element, in list order.
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(converter.toString(list.get(i)));
        }
        return sb.toString();
    }
}
