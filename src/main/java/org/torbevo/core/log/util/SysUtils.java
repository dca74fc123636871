/*
 * Returns the device's manufacturer and model strings straight from android.os.Build.
 */
package org.torbevo.core.log.util;

import android.os.Build;

/**
 * Description:
 * 设备的厂商和型号
 */
public class SysUtils {

    public static String getManufacturerInfo() {
        return Build.MANUFACTURER;
    }

    public static String getModelInfo() {
        return Build.MODEL;
    }
}
