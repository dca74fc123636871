/*
 * Supplies push text and payload for outgoing messages, which IMChatUtil.appendPushConfig applies
 * before sending. The payload's sessionID is the sender's own account, because on the receiving
 * side that account identifies the session. NimMixPushHandler reads both keys back.
 */
package com.torlavel.more.breaker.netease.push;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torlavel.more.breaker.netease.IMAccountUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发出消息的推送文案和附加字段。对方点开推送时按 sessionID（本方帐号）、sessionType 打开会话。
 */
public class NimPushContentProvider implements CustomPushContentProvider {

    /**
     * 提示消息推送它的内容，其他消息用默认文案（返回 null）
     */
    @Override
    public String getPushContent(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.tip ? message.getContent() : null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // Null until IMAccountUtil.setAccount has run.
        payload.put("sessionID", IMAccountUtil.getAccount());
        // The number is sent as a string; NimMixPushHandler turns it back into a number with
        // Integer.valueOf.
        payload.put("sessionType", String.valueOf(message.getSessionType().getValue()));
        return payload;
    }
}
