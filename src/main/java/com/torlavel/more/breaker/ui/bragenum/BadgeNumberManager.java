/*
 * Sets the number badge on the app's launcher icon. It first finds the launcher activity of the
 * app's own package. On devices whose Build.MANUFACTURER matches one of the two names checked, it
 * passes the package, class and number in a Bundle to a launcher content provider. On all other
 * devices it sends a badge-count broadcast with the same three values. from() builds a new
 * instance on each call, and the only state kept is the context.
 */
package com.torlavel.more.breaker.ui.bragenum;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 桌面图标角标数字：华为桌面经其 content provider 设置，其余桌面发送通用角标广播
 */
public class BadgeNumberManager {

    private final Context context;

    private BadgeNumberManager(Context context) {
        // Only the application context is kept, so the instance never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    /**
     * 0 clears the badge. A launcher that knows neither way ignores the call.
     */
    public void setBadgeNumber(int number) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Both paths name the badge target by the launcher activity's class. With no launch intent
        // or no component there is nothing to badge, so the call returns without doing anything.
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        String manufacturer = Build.MANUFACTURER;
        if ("huawei".equalsIgnoreCase(manufacturer) || "honor".equalsIgnoreCase(manufacturer)) {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", component.getClassName());
            extra.putInt("badgenumber", number);
            // A runtime failure of the provider call is printed and swallowed, so it does not
            // reach the caller.
            try {
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", number);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", component.getClassName());
            context.sendBroadcast(intent);
        }
    }
}
