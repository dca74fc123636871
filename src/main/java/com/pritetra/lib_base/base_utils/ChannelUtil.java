/*
 * Reads the meta-data of the app's own manifest application entry and returns one channel value as
 * text.
 */
package com.pritetra.lib_base.base_utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道
 */
public class ChannelUtil {

    /**
     * @return manifest 中 meta-data "UMENG_CHANNEL" 的值，没有时为空字符串
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // get() plus toString() keeps numeric values as well: a manifest value of 7 is
                // stored as an Integer and still comes back as "7".
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
