// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.CustomMessageConfig: per-message switches.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** 为 false 时接收方不弹通知 */
    public boolean enablePush = true;
    /** 为 false 时不计入接收方的未读数 */
    public boolean enableUnreadCount = true;
}
