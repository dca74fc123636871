/*
 * Returns today's date in the device's time zone, formatted by TimeChangeUtil.dateToStr.
 */
package com.vdolrm.lrmutils.TimeDateUtils;

import java.util.Date;

/**
 * 当前时间工具
 */
public class TimeNowUtil {

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getStringDate() {
        return TimeChangeUtil.dateToStr(new Date());
    }
}
