/*
 * Passes a custom event id and its string parameters straight to MobclickAgent, with no checks or
 * changes.
 */
package com.torlavel.more.breaker.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟自定义事件上报
 */
public class UmengReporter {

    public static void report(Context context, String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(context, eventId, params);
    }
}
