/*
 * One static Handler on the main Looper is shared by every post, so work posted from any thread
 * runs on the main thread.
 */
package org.torbevo.lang;

import android.os.Handler;
import android.os.Looper;

/**
 * Description:
 * 切到主线程执行
 */
public class Async {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs r on the main thread after delayMillis.
     */
    public static void post(Runnable r, int delayMillis) {
        handler.postDelayed(r, delayMillis);
    }
}
