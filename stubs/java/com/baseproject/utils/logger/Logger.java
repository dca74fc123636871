// Stand-in for com.baseproject.utils.logger.Logger (a logging helper of an unpublished library).
package com.baseproject.utils.logger;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
