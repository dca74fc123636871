/*
 * Rejects calls on the main thread by comparing the current thread's Looper with the main Looper;
 * a thread with no Looper gets null and passes the check.
 */
package com.pritetra.lib_base.base_utils;

import android.os.Looper;

/**
 * 线程检查
 */
public class ThreadUtil {

    /**
     * 耗时操作(如解码文件)不能在主线程调用，在主线程时抛出 IllegalStateException
     */
    public static void checkNotMain() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Method call should not happen from the main thread.");
        }
    }
}
