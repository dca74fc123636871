/*
 * Reads the Android release's major number and this app's versionName and versionCode. Both app
 * lookups share getPackageInfo, which turns a failed lookup into null and so into "" or 0.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 版本工具
 */
public class VersionUtil {

    /**
     * Android系统的主版本号，如Android 5.1返回5；读不出时返回0
     */
    public static int getAndroidVerson() {
        String release = Build.VERSION.RELEASE;
        int major = 0;
        // Takes leading digits only: "5.1.1" gives 5 and "10" gives 10; a release that is null or
        // starts with a non-digit gives 0.
        for (int i = 0; release != null && i < release.length() && Character.isDigit(release.charAt(i)); i++) {
            major = major * 10 + (release.charAt(i) - '0');
        }
        return major;
    }

    /**
     * 应用的versionName，取不到时返回""
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 应用的versionCode，取不到时返回0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
