/*
 * Runs background work on one HandlerThread that is started on first use. Every post goes to the
 * same Looper, so runnables run one at a time, in order of their due time.
 */
package ayo.im;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 切到IM的后台线程执行：连接、登录、发送这些会阻塞的网络操作都排在这一个线程上，按顺序执行。
 */
public class Async2 {

    private static Handler handler;

    /**
     * Synchronized so that two first callers cannot start two threads. Nothing in this class ever
     * quits the thread.
     */
    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ayo-im");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /**
     * Runs r on the IM thread after delayMillis.
     */
    public static void post(Runnable r, int delayMillis) {
        handler().postDelayed(r, delayMillis);
    }
}
