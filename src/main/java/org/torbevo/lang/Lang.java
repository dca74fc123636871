/*
 * Static helpers for null-tolerant string and collection checks, lenient number parsing, resource
 * colours and date text. The two toDate overloads and StringToDate share toMillis, which uses the
 * digit count to decide whether a timestamp is in seconds or milliseconds. toDate(String, String)
 * falls back to returning its input unchanged, while StringToDate also tries three date patterns
 * and throws when none fits. All formatting uses Locale.CHINA and the default time zone.
 */
package org.torbevo.lang;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Description:
 * 常用的判空、计数、转换和日期格式化
 */
public class Lang {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    /**
     * 0 for null.
     */
    public static int count(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /**
     * null-safe; two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 0 when s is empty or not a number.
     */
    public static int toInt(String s) {
        try {
            // A null s throws inside the try and so also gives 0; trim lets " 42 " parse to 42,
            // while "4.2" or a value beyond the int range gives 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            // Same rules as toInt, over the long range.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A colour resource as a colour value; needs Ayo.context.
     */
    @SuppressWarnings("deprecation")
    public static int rcolor(int resId) {
        return Ayo.context.getResources().getColor(resId);
    }

    /**
     * Now, in milliseconds.
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    public static String toDate(String format, Date date) {
        // SimpleDateFormat is not thread-safe, so a new one is made on each call instead of being
        // shared.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * time is a timestamp: 13 digits or more are milliseconds, fewer are seconds. Anything that is
     * no number comes back as it is ("" for null).
     */
    public static String toDate(String format, String time) {
        if (isEmpty(time)) return "";
        try {
            // Example: "1500000000" has 10 digits, so it is read as seconds and multiplied by
            // 1000. A non-digit text such as "abc" makes parseLong throw, and it comes back
            // unchanged.
            return toDate(format, new Date(toMillis(time.trim())));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * Like toDate for a timestamp, and also takes a date text ("yyyy-MM-dd HH:mm:ss",
     * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd") and writes it in format.
     *
     * @throws IllegalArgumentException when time is neither
     */
    public static String StringToDate(String format, String time) {
        if (time == null) throw new IllegalArgumentException("time is null");
        String t = time.trim();
        // Only a plain run of digits counts as a timestamp here; a sign or a decimal point sends
        // the text on to the date patterns.
        if (t.matches("\\d+")) {
            return toDate(format, new Date(toMillis(t)));
        }
        // Patterns are tried longest first because parse only needs to match a prefix:
        // "yyyy-MM-dd" alone would also accept a text with a time and drop the time.
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(p, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over.
                in.setLenient(false);
                return toDate(format, in.parse(t));
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new IllegalArgumentException("不是日期：" + time);
    }

    private static long toMillis(String digits) {
        long v = Long.parseLong(digits);
        // Example: 10 digits are multiplied by 1000 and 13 digits are used as they are; a 12-digit
        // value is still taken as seconds.
        return digits.length() >= 13 ? v : v * 1000L;
    }
}
