/*
 * Keeps one shared BooleanCallback in a static field; each setCallback replaces the previous one,
 * and getCallback returns null until one is set.
 */
package com.torlavel.more.breaker.callback;

public class CallbackHolder {
    private static BooleanCallback callback;
    

    public interface BooleanCallback {
        public void onResult(boolean success);
    }

    public static BooleanCallback getCallback() {
        return callback;
    }

    public static void setCallback(BooleanCallback callback) {
        CallbackHolder.callback = callback;
    }
}
