// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.MsgService, served by the in-memory IM (com.netease.nimlib.core.LocalIM).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** 发送消息；resend 为 true 时是重发一条已保存的消息 */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** 最近会话，最新的在前 */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** 会话中的消息，按时间先后 */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);
}
