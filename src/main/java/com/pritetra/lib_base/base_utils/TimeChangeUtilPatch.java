/*
 * Converts date texts to epoch milliseconds with a strict SimpleDateFormat, returning 0 for null
 * or unparsable input.
 */
package com.pritetra.lib_base.base_utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间字符串转毫秒
 */
public class TimeChangeUtilPatch {

    /**
     * 日期(年月日，如 "2018.01.31"、"2018/01/31"、"20180131")转为当天 0 点的毫秒数，不合法时为 0
     */
    public static long strToLong(String date) {
        if (date == null) {
            return 0;
        }
        // Every non-digit is dropped, so any separator works. An input with only 7 digits left
        // returns 0, so the month and day each need two digits.
        String digits = date.replaceAll("[^0-9]", "");
        if (digits.length() != 8) {
            return 0;
        }
        return parse("yyyyMMdd", digits);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒数，不合法时为 0
     */
    public static long strToLong2(String time) {
        if (time == null) {
            return 0;
        }
        return parse("yyyy-MM-dd HH:mm:ss", time.trim());
    }

    private static long parse(String pattern, String text) {
        // A new formatter is created per call because SimpleDateFormat is not thread-safe. The
        // default time zone decides which instant counts as midnight.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects an impossible day, such as day 31 in a 30-day month, instead of
        // rolling it into the next month.
        format.setLenient(false);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
