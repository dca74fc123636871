/*
 * Subclass with only the Activity constructor, so callers depend on this package's class for the
 * tint manager.
 */
package org.torbevo.core.systembar;

import android.app.Activity;

/**
 * Description:
 * 给状态栏和导航栏着色，由com.readystatesoftware.systembartint的SystemBarTintManager完成
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
