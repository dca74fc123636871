/*
 * Logs error messages tagged "qrobot", only while the static isShowLog switch is on.
 */
package com.fentalin.imui.util;

import android.util.Log;

public class LogUtil {
    public static boolean isShowLog = false;

    public static void e(String msg) {
        if(isShowLog){
            Log.e("qrobot", msg);
        }

    }


}
