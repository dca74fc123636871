/*
 * Switches the status-bar text between dark and light through reflection. It reads a flag constant
 * from MiuiWindowManager$LayoutParams and passes it to the window's setExtraFlags. If the class,
 * field or method is missing, the reflective exception is swallowed and the call changes nothing.
 */
package com.pritetra.lib_base.base_utils;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米 MIUI 状态栏字体颜色(深色/浅色)；其它系统上不做任何事
 */
public class MiSystemBarTintManager {
    private final Window window;

    public MiSystemBarTintManager(Activity activity) {
        this.window = activity.getWindow();
    }

    /**
     * @param darkmode true 为深色字体
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        // A non-null activity takes precedence over the window captured in the constructor.
        Window w = activity != null ? activity.getWindow() : window;
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = w.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag is always the second argument; the first argument is the flag to turn dark
            // text on, or 0 to turn it off.
            extraFlagField.invoke(w, darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (ReflectiveOperationException e) {
            // 不是 MIUI
        }
    }
}
