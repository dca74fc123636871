/*
 * Stores notification settings in the "nim_notify" preferences: whether notifications are on, and
 * ring and vibrate. getStatusConfig returns null until setStatusConfig has run once, which lets
 * NimStorageConfig fall back to IMAccountUtil's default. A saved config is rebuilt on top of that
 * default, so only ring and vibrate come from storage and every other field keeps its default
 * value.
 */
package com.torlavel.more.breaker.netease.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.torlavel.more.breaker.netease.IMAccountUtil;

/**
 * IM 消息提醒设置：是否在通知栏提醒，以及提醒的响铃、振动。
 */
public class NimNotifyConfig {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    /**
     * Needed because reading ring or vibrate cannot tell "saved as false" apart from "never
     * saved"; only this flag marks that a config exists.
     */
    private static final String KEY_STATUS_CONFIG_SAVED = "status_config_saved";
    private static final String KEY_RING = "ring";
    private static final String KEY_VIBRATE = "vibrate";

    /**
     * 默认开启
     */
    public static boolean isNotificationEnabled() {
        // Returns true when the key has never been written.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * 保存过的提醒配置，未保存过时为 null
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        if (!sp.getBoolean(KEY_STATUS_CONFIG_SAVED, false)) {
            return null;
        }
        StatusBarNotificationConfig config = IMAccountUtil.getNotificationConfig();
        // Falls back to the default config's own values when a key is missing, so a half-written
        // file still gives a complete config.
        config.ring = sp.getBoolean(KEY_RING, config.ring);
        config.vibrate = sp.getBoolean(KEY_VIBRATE, config.vibrate);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // The flag and both values go into one editor and one apply, so they are saved together.
        getSharedPreferences().edit()
                .putBoolean(KEY_STATUS_CONFIG_SAVED, true)
                .putBoolean(KEY_RING, config.ring)
                .putBoolean(KEY_VIBRATE, config.vibrate)
                .apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return IMAccountUtil.getContext().getSharedPreferences("nim_notify", Context.MODE_PRIVATE);
    }
}
