// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.common.util.log.LogUtil: the UIKit's log, written to logcat.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
