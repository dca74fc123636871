/*
 * Shows a toast from any thread: directly on the main thread, and elsewhere by posting the same
 * call to the main looper, in which case the toast appears asynchronously.
 */
package org.torbevo.notify.toaster;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.torbevo.lang.Ayo;

/**
 * 吐司，任何线程都能调
 */
public class Toaster {

    public static void toastShort(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void toastLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    private static void toast(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Ayo.context, msg, duration).show();
        } else {
            // A toast needs a looper thread, so calls from background threads go to the main one;
            // a new Handler is created for each call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Ayo.context, msg, duration).show();
                }
            });
        }
    }
}
