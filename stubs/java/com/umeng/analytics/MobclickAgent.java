// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (reports to Umeng's analytics server; the served
// common:9.5.6 lacks AnalyticsConfig.setChannel). Analytics is not rebuilt: events go to the log only, as
// nothing can be sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        if (debug) Log.d(TAG, "onEvent " + eventId + " " + map);
    }

    public static void onResume(Context context) {
        if (debug) Log.d(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        if (debug) Log.d(TAG, "onPause " + context);
    }

    public static void onPageStart(String page) {
        if (debug) Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        if (debug) Log.d(TAG, "onPageEnd " + page);
    }
}
