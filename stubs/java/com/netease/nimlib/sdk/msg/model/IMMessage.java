// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.IMMessage: a chat message of the in-memory IM (made by MessageBuilder).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    /** 会话 id：单聊时为对方帐号 */
    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    String getContent();

    void setContent(String content);

    String getFromAccount();

    void setFromAccount(String account);

    String getFromNick();

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    MsgAttachment getAttachment();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    String getPushContent();

    void setPushContent(String pushContent);

    /** The in-memory IM sends no push, so the payload is not kept. */
    void setPushPayload(Map<String, Object> pushPayload);

    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);
}
