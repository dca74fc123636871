/*
 * Formats a Date as year-month-day, with a new SimpleDateFormat per call, in the device's default
 * locale and time zone.
 */
package com.vdolrm.lrmutils.TimeDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具
 */
public class TimeChangeUtil {

    /**
     * 日期转为 yyyy-MM-dd
     */
    public static String dateToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
