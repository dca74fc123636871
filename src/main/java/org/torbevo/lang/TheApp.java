/*
 * Reports whether a service of the given class is running by scanning the system's running-service
 * list for a matching class name.
 */
package org.torbevo.lang;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Description:
 * 应用运行状态
 */
public class TheApp {

    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // Matching is by fully qualified class name only; the first match returns true, and an
            // empty list gives false.
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
