/*
 * Stores settings in one private SharedPreferences file through a lazily created singleton, which
 * needs Ayo.context set first. Writes use apply, so they reach memory at once and disk in the
 * background. Objects and lists go through JsonUtils into json text under a string key, and
 * getObject and getList parse them back.
 */
package org.torbevo.lang;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Description:
 * 本地配置和缓存，存在SharedPreferences里；对象和列表存成json
 */
public class Configer {

    private static final String NAME = "ayo_configer";
    private static Configer instance;

    private final SharedPreferences sp;

    private Configer(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs Ayo.context.
     */
    public static synchronized Configer getInstance() {
        if (instance == null) {
            // If Ayo.context is still null here, getSharedPreferences throws and instance stays
            // null, so the next call tries again.
            instance = new Configer(Ayo.context);
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static void putObject(String key, Object o) {
        // A List passed here is written as a json array, which getList reads back.
        getInstance().put(key, JsonUtils.toJson(o));
    }

    /**
     * null when nothing is stored under key.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        // The cast selects the String overload of get, so a missing key gives null rather than a
        // default.
        String json = getInstance().get(key, (String) null);
        return json == null ? null : JsonUtils.getBean(json, clazz);
    }

    /**
     * A list stored with putObject; null when nothing is stored under key.
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        String json = getInstance().get(key, (String) null);
        // A value stored as a single object rather than an array does not fit parseArray.
        return json == null ? null : JsonUtils.getBeanList(json, clazz);
    }
}
