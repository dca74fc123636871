/*
 * Keeps one process-wide Callback in a static field so one part of the code can register it and
 * another read it later; clearCallback drops it, after which getCallback returns null.
 */
package com.torlavel.more.breaker.util;

public class CallbackHolder {
    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    public interface ExtendedCallback extends Callback {
        void onError();

        void onFinish();
    }

    private static Callback callback;

    public static Callback getCallback() {
        return callback;
    }

    public static void setCallback(Callback callback) {
        CallbackHolder.callback = callback;
    }

    public static void clearCallback() {
        callback = null;
    }
}
