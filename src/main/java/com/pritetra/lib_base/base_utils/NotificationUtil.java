/*
 * Asks the user to turn notifications on when they are disabled. check reads the current state
 * through NotificationManagerCompat and builds the dialog only when notifications are off. Its
 * positive button calls getAppDetailSettingIntent, which picks the settings screen to open based
 * on the Android version. getInstance hands out one lazily created shared instance.
 */
package com.pritetra.lib_base.base_utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtil {
    private static NotificationUtil instance;

    /**
     * Creates the instance on the first call; the class has no other fields, so every instance
     * behaves the same.
     */
    public static NotificationUtil getInstance() {
        if (instance == null) {
            instance = new NotificationUtil();
        }
        return instance;
    }

    /**
     * 通知被关闭时提示用户去设置中打开
     */
    public void check(final Activity activity) {
        // Skips null or finishing activities so that no dialog is attached to a screen that is
        // closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        // The negative button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("通知已关闭，将收不到订单和消息提醒，是否去开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getAppDetailSettingIntent(activity);
                    }
                })
                .show();
    }

    /**
     * 打开本应用的通知设置(8.0 以下为应用详情页)
     */
    public void getAppDetailSettingIntent(Activity activity) {
        Intent intent = new Intent();
        // From API 26 there is a per-app notification settings screen that takes the package as an
        // extra. Older versions instead open the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // NEW_TASK lets the settings screen start in a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
