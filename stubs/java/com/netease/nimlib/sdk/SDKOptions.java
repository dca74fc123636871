// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.SDKOptions: the options handed to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** 通知栏提醒配置，为 null 时不提醒 */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** SDK 数据目录 */
    public String sdkStorageRootPath;
}
