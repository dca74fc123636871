/*
 * Returns a device identifier: the telephony device ID when it is available, otherwise ANDROID_ID.
 */
package com.pritetra.lib_base.base_utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备标识
 */
public class PhoneUtil {

    /**
     * @return IMEI；没有权限或系统不再提供时用 ANDROID_ID，都没有时为空字符串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            imei = null;
        }
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null, so callers can concatenate or compare the result without a null
        // check.
        return imei == null ? "" : imei;
    }
}
