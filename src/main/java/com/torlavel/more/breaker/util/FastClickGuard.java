/*
 * Reports whether the current call came within 300ms of the previous one.
 */
package com.torlavel.more.breaker.util;

import com.pritetra.lib_base.base_utils.MyLogV2;

/**
 * 防止短时间内重复点击
 */
public class FastClickGuard {
    private static long lastClickTime;
    private static final int CLICK_INTERVAL_MS = 300;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The timestamp is updated on every call, so steady rapid tapping keeps returning true.
        // For example, calls at 1000 and 1200 ms give 200 < 300, which returns true.
        boolean isFastClick = time - lastClickTime < CLICK_INTERVAL_MS;
        lastClickTime = time;
        if (isFastClick) {
            MyLogV2.e_general("快速点击 忽略");
        }
        return isFastClick;
    }
}
