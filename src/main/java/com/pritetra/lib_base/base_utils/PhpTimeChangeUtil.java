/*
 * Formats server timestamps given in seconds as text in the device's default time zone.
 * serverToClientTime gives year-month-day hour:minute without zero padding, and serverToMonth
 * gives a zero-padded MM-dd. Null input returns an empty string, and text that isn't a number is
 * returned unchanged.
 */
package com.pritetra.lib_base.base_utils;

import java.util.Calendar;
import java.util.Date;

/**
 * PHP日期格式转换为Java类型的时间
 * 
 */
public class PhpTimeChangeUtil {

	public static String serverToClientTime(String time) {
		if (time == null)
			return "";
		Calendar serverTime = Calendar.getInstance();
		try {
			// Appending 000 turns seconds into milliseconds as text, so a decimal input fails to
			// parse and is returned unchanged.
			serverTime.setTime(new Date(Long.parseLong(time + "000")));
		} catch (NumberFormatException e) {
			return time;
		}
		int hour = serverTime.get(Calendar.HOUR_OF_DAY);
		int minute = serverTime.get(Calendar.MINUTE);
		return serverTime.get(Calendar.YEAR) + "-"
				+ (serverTime.get(Calendar.MONTH) + 1) + "-"
				+ serverTime.get(Calendar.DATE) + " " + hour + ":" + minute;
    }

    public static String serverToMonth(String time) {
        if (time == null)
            return "";
        Calendar serverTime = Calendar.getInstance();
        try {
            serverTime.setTime(new Date(Long.parseLong(time + "000")));
            } catch (NumberFormatException e) {
            return time;
        }
        int hour = serverTime.get(Calendar.HOUR_OF_DAY);
        int minute = serverTime.get(Calendar.MINUTE);
        int year = serverTime.get(Calendar.YEAR);
        int month = serverTime.get(Calendar.MONTH);
        int day = serverTime.get(Calendar.DATE);
        // Month is zero-based in Calendar, hence the + 1; for example, March 5 prints 03-05.
        return new StringBuilder().append(month + 1 < 10 ? "0" + (month + 1) : month + 1)
                .append("-")
                .append(day < 10 ? "0" + day : day)
                .toString();
    }
}
