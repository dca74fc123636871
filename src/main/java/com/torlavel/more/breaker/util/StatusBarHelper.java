/*
 * Looks up the platform's status_bar_height dimension by name and converts it to pixels.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;

/**
 * 状态栏相关
 */
public class StatusBarHelper {

    /**
     * 系统状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, which is the case the 0 fallback
        // covers.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
