/*
 * Builds the IM SDK options with a status-bar notification config, and gives the path of the app's
 * files directory. The saved config wins over the default. getAppCacheDir uses external files
 * storage and falls back to internal storage when getExternalFilesDir returns null.
 */
package com.torlavel.more.breaker.netease;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.torlavel.more.breaker.netease.preference.NimNotifyConfig;

import java.io.File;

/**
 * 云信SDK的初始化配置（通知栏提醒）和应用的缓存目录。
 */
public class NimStorageConfig {

    public static SDKOptions buildSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 用户保存过的提醒配置优先，否则用默认配置
        StatusBarNotificationConfig config = NimNotifyConfig.getStatusConfig();
        // NimNotifyConfig reads its preferences through IMAccountUtil.getContext, so setContext
        // has to run before this method.
        options.statusBarNotificationConfig = config != null ? config : IMAccountUtil.getNotificationConfig();
        return options;
    }

    /**
     * 应用的外部文件目录，没有外部存储时用内部目录
     */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
