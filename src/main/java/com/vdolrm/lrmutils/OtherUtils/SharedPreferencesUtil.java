/*
 * Writes and reads single values in a named private SharedPreferences file, choosing the typed put
 * or get from the runtime class of the value or the default. A value saved with setParam must be
 * read back with a default of the same type.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具：按默认值/保存值的类型(String、Integer、Boolean、Float、Long)选择读写方法
 */
public class SharedPreferencesUtil {

    /**
     * 保存数据到名为fileName的SharedPreferences。object为null时删除该key
     */
    public static void setParam(Context context, String fileName, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its toString text, so 1.5 is saved as
            // "1.5" and must be read with a String default.
            editor.putString(key, object.toString());
        }
        // commit rather than apply: some callers end the process right after saving.
        editor.commit();
    }

    /**
     * 读取名为fileName的SharedPreferences中的数据，返回值的类型与defaultObject相同；没有该key时返回defaultObject
     */
    public static Object getParam(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // String, null and any other default read as a String; reading a key stored as a String
        // with an Integer default makes SharedPreferences throw ClassCastException.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
