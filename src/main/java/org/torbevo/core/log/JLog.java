/*
 * Logs at info level; String.valueOf turns a null message into the text null.
 */
package org.torbevo.core.log;

import android.util.Log;

/**
 * Description:
 * 日志
 */
public class JLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
