/*
 * Tracks app-wide visibility and foreground state by counting activity lifecycle callbacks in
 * static counters, which the static queries compare. Each activity start also resets the launcher
 * badge count, except on one manufacturer matched by name.
 */
package com.torlavel.more.breaker.netease.common.util.sys;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.torlavel.more.breaker.ui.bragenum.BadgeNumberManager;

public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    // I use four separate variables here. You can, of course, just use two and
    // increment/decrement them instead of using four and incrementing them all.
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;

    /**
     * Zeroes the four shared counters, so counts only stay balanced if the handler is constructed
     * before any activity starts.
     */
    public MyLifecycleHandler() {
        resumed = 0;
        paused = 0;
        started = 0;
        stopped = 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
        // The badge is cleared on every activity start unless the device manufacturer matches the
        // excluded name, compared case-insensitively.
        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            BadgeNumberManager.from(activity).setBadgeNumber(0);
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
        // Logged right after the increment: with one activity resumed and then paused, resumed=1
        // and paused=1, so it logs false until another activity resumes.
        android.util.Log.w("test", "application is in foreground: " + (resumed > paused));
    }


    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
        android.util.Log.w("test", "application is visible: " + (started > stopped));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * True while more starts than stops have been counted; started=2 and stopped=1 means one
     * activity is still visible.
     */
    public static boolean isApplicationVisible() {
        return started > stopped;
    }

    /**
     * True while more resumes than pauses have been counted; resumed=3 and paused=3 means no
     * activity is currently resumed.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

}
