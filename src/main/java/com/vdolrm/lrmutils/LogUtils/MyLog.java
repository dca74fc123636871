/*
 * Wraps android.util.Log with a default tag and one compile-time switch, and builds caller
 * location strings from the current stack.
 */
package com.vdolrm.lrmutils.LogUtils;

import android.util.Log;

/**
 * 日志工具，默认TAG为lrmutils
 */
public class MyLog {
    private static final String TAG = "lrmutils";
    /**
     * false时不输出日志
     */
    private static final boolean DEBUG = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            // Concatenating with "" turns a null message into the text null instead of passing
            // null to Log.
            Log.d(tag, "" + msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, "" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, "" + msg);
        }
    }

    /**
     * 调用处的类、方法和行号，如 " [com.a.B.load(B.java:12)] "
     */
    public static String printBaseInfo() {
        // Index 0 of the trace is this method, so index 1 is its direct caller; calling it through
        // another helper would report that helper instead.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        return " [" + caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")] ";
    }

    /**
     * 调用处的文件和行号，如 " (B.java:12)"
     */
    public static String printSimpleBaseInfo() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        return " (" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
    }
}
