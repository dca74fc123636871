/*
 * Handles taps on third-party push notifications. It reads sessionID and sessionType from the
 * payload and builds an empty message for that session, carrying the order id that
 * NimSessionManager recorded. It then starts WelcomeActivity with that message under the same
 * notify-content extra the SDK's own notification entrance uses. Returning true tells the SDK the
 * tap is handled; returning false leaves it to the SDK.
 */
package com.torlavel.more.breaker.netease.push;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torlavel.more.breaker.ui.base.WelcomeActivity;
import com.torlavel.more.breaker.util.AppStateHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * 第三方推送（小米、华为等）的通知点击：按附加字段打开启动页，由启动页转发到会话。
 */
public class NimMixPushHandler implements MixPushMessageHandler {

    /**
     * These keys match the ones NimPushContentProvider writes into the payload of every outgoing
     * message.
     */
    private static final String PAYLOAD_SESSION_ID = "sessionID";
    private static final String PAYLOAD_SESSION_TYPE = "sessionType";

    /**
     * 附加字段不全时不处理，由SDK打开应用
     */
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        String sessionId = payload.get(PAYLOAD_SESSION_ID);
        String sessionType = payload.get(PAYLOAD_SESSION_TYPE);
        if (sessionId == null || sessionType == null) {
            return false;
        }
        // sessionType is parsed with Integer.valueOf, so a value that is not a number throws
        // NumberFormatException here. The message time is 0, as the message only identifies the
        // session.
        IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0);
        // 会话的订单号放入扩展字段，打开会话时用
        RemoteExtensionUtil.setRemoteExtension(message, AppStateHolder.remoteExtensions.get(sessionId));
        // The extra carries a list of messages, so the single message is wrapped in an ArrayList.
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context here may not be an Activity. CLEAR_TOP clears any
        // activities above an existing WelcomeActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        context.startActivity(intent);
        return true;
    }
}
