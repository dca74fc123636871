/*
 * Tells whether a string looks like an email address; null gives false.
 */
package com.pritetra.lib_base.base_utils;

import java.util.regex.Pattern;

/**
 * 邮箱校验
 */
public class EmailUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
