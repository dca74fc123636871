/*
 * Launches another installed app by package name, using the launch intent from the package
 * manager.
 */
package com.pritetra.lib_base.base_utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开其它应用
 */
public class StartOtherAppUtil {

    /**
     * 按包名打开应用的启动页
     *
     * @return 应用已安装并已打开时为 true
     */
    public static boolean startOtherApp4(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, so false means nothing was started.
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return true;
    }
}
