/*
 * Treats any string starting with 1 or 2 as a mobile number, without checking length or other
 * digits; null gives false.
 */
package com.pritetra.lib_base.base_utils;

/**
 * 手机号的工具类
 */
public class PhoneNumberFixerUtil {

    /**
     * 手机号判断
     */
    public static boolean isMobileNum(String phone) {
        if (phone == null) {
            return false;
        }
        if (phone.startsWith("1") || phone.startsWith("2")) {
            return true;
        }
        return false;
    }

}
