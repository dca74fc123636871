/*
 * Info and error logging with the tag ayo by default; String.valueOf makes a null message print as
 * null instead of failing.
 */
package org.torbevo.core.log;

import android.util.Log;

/**
 * Description:
 * 日志，默认tag是ayo
 */
public class log {

    private static final String TAG = "ayo";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
