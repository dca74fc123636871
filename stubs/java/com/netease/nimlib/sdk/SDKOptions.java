// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.SDKOptions: the options handed to NIMClient.init (the in-memory IM keeps nothing on disk, so it takes no storage path).
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** 通知栏提醒配置，为 null 时不提醒 */
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
