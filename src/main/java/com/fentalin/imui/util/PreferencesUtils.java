/*
 * Reads string settings that the IM module saved in one private SharedPreferences file, giving an
 * empty string for keys that were never written.
 */
package com.fentalin.imui.util;

import android.content.Context;

/**
 * IM的设置，存在SharedPreferences "imui_config"里
 */
public class PreferencesUtils {

    private static final String NAME = "imui_config";

    /**
     * 没有存过的key返回""
     */
    public static String getSharePreStr(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
