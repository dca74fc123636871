/*
 * Keeps the application Context and the logged-in IM account in static fields, and builds the
 * default notification config. NimAccountInfo and NimNotifyConfig read their SharedPreferences
 * through getContext, so setContext has to run before either of them is used. clear drops only the
 * account and keeps the context.
 */
package com.torlavel.more.breaker.netease;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.torlavel.more.breaker.ui.base.WelcomeActivity;

/**
 * 网易云信IM 的全局缓存：应用上下文和当前登录的IM帐号。
 */
public class IMAccountUtil {

    private static Context context;

    private static String account;

    public static void setContext(Context context) {
        // The application context is preferred so that an Activity passed in is not held by a
        // static field; the given context is kept only when getApplicationContext returns null.
        IMAccountUtil.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        IMAccountUtil.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * 注销时清除帐号
     */
    public static void clear() {
        account = null;
    }

    /**
     * 默认的通知栏提醒配置：点击通知进入启动页，由启动页转发消息（com.netease.nim.EXTRA.NOTIFY_CONTENT）。
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        // Each call builds a new config object, so NimNotifyConfig can change ring and vibrate on
        // the returned object without affecting later callers.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = WelcomeActivity.class;
        config.ring = true;
        config.vibrate = true;
        return config;
    }
}
