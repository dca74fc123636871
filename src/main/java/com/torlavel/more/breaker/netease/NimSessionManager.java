/*
 * Observes received IM messages through a singleton. For each session id, it stores the latest
 * non-empty order id found in the message's remote extension in AppStateHolder.remoteExtensions.
 * NimMixPushHandler reads that map when a push notification is tapped. Nothing is recorded until
 * register(true) is called, and register(false) stops recording.
 */
package com.torlavel.more.breaker.netease;

import android.text.TextUtils;

import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torlavel.more.breaker.util.AppStateHolder;

import java.util.List;
import java.util.Map;

/**
 * 会话管理：记下每个会话最近收到的消息所属的订单号（AppStateHolder.remoteExtensions），
 * 从推送打开会话时把订单号写回消息扩展。
 */
public class NimSessionManager {

    private static final NimSessionManager instance = new NimSessionManager();

    public static NimSessionManager getInstance() {
        return instance;
    }

    private NimSessionManager() {
    }

    /**
     * Messages are handled in list order, so the last one wins. For example, a batch holding order
     * A and then order B for the same session leaves B stored. Values that are not Strings are
     * ignored, as are empty ones.
     */
    private final Observer<List<IMMessage>> orderObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                Map<String, Object> extension = message.getRemoteExtension();
                Object orderId = extension == null ? null : extension.get(RemoteExtensionUtil.KEY_ORDER);
                // 不带订单号的消息不改变已记下的订单
                if (orderId instanceof String && !TextUtils.isEmpty((String) orderId)) {
                    AppStateHolder.remoteExtensions.put(message.getSessionId(), (String) orderId);
                }
            }
        }
    };

    /**
     * @param register true 注册，false 注销
     */
    public void register(boolean register) {
        // Passes the same observer instance both times, which is why register(false) can remove
        // exactly what register(true) added.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(orderObserver, register);
    }
}
