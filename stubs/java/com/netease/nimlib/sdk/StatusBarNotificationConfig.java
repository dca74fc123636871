// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.StatusBarNotificationConfig: how the in-memory IM notifies a message that arrives while no screen of the app is showing.
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    /** 点击通知打开的界面，消息放在 "com.netease.nim.EXTRA.NOTIFY_CONTENT" 中 */
    public Class<? extends Activity> notificationEntrance;
    /** 通知小图标，0 时用应用图标 */
    public int notificationSmallIconId;
    public boolean ring = true;
    public boolean vibrate = true;
}
