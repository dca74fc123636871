// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.RecentContact: a session's last message and unread count, as the in-memory IM computes them from its stored messages.
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
    /** 最近一条消息的发送方 */
    String getFromAccount();

    int getUnreadCount();
}
