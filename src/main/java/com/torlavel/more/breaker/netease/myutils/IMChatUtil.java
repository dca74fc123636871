/*
 * Handles one-to-one IM chat through a singleton: it opens sessions and sends text, tip and image
 * messages. Every send path builds a message with MessageBuilder, adds the order number through
 * RemoteExtensionUtil, and then goes through send. send fills in push content and payload from the
 * CustomPushContentProvider registered with NimUIKitImpl, sends the message with MsgService and
 * only logs the outcome. Callers get no success or failure back. openChat and sendTextMessage
 * simply forward to startChat and sendText.
 */
package com.torlavel.more.breaker.netease.myutils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.io.File;
import java.util.Map;

/**
 * 网易云信IM 单聊工具：打开与技师的会话，发送文字、提示、图片消息。
 * 每条消息的扩展字段带订单号（orderId），对方据此把消息归到订单。
 */
public class IMChatUtil {
    private static final String TAG = "IMChatUtil";
    private static IMChatUtil instance = null;

    private IMChatUtil() {
    }

    /**
     * Creates the instance lazily; the check is repeated inside the lock so that two threads
     * arriving together still create only one instance.
     */
    public static IMChatUtil getInstance() {
        if (instance == null) {
            synchronized (IMChatUtil.class) {
                if (instance == null) {
                    instance = new IMChatUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 打开与 account 的单聊
     *
     * @param orderNum 会话所属的订单号
     * @param from     入口，统计用
     */
    public void startChat(Context context, String account, String orderNum, String from) {
        // The open is tracked with the entry point, order and account before the session starts.
        UmengEventTracker.getInstance().trackFromOrderUser(context, from, orderNum, account);
        // The order number goes to the UIKit as the third argument, alongside the account.
        NimUIKit.startP2PSession(context, account, orderNum);
    }

    /**
     * 从订单详情页打开订单的会话
     */
    public void openChat(Context context, String account, String orderNum, String from) {
        startChat(context, account, orderNum, from);
    }

    public void sendText(String account, String content, String orderNum) {
        // The short form always passes reSend true and marks the text as not a question.
        sendText(account, content, true, orderNum, false);
    }

    /**
     * @param isQuestion 是否是订单的提问内容（扩展字段 isQuestion 为 "1"）
     */
    public void sendText(String account, String content, boolean reSend, String orderNum, boolean isQuestion) {
        // reSend is not read here; it is handed to MsgService.sendMessage unchanged through send.
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, content);
        // Uses the overload that also records isQuestion; the tip and image paths use the form
        // without it.
        RemoteExtensionUtil.setRemoteExtension(message, orderNum, isQuestion);
        send(message, reSend);
    }

    /**
     * 订单详情页结束订单后通知技师
     */
    public void sendTextMessage(String account, String content, String orderNum) {
        sendText(account, content, orderNum);
    }

    /**
     * 提示消息：如“为您服务”“服务结束”，对方据此开始或结束服务
     */
    public void sendTip(String account, String content, String orderNum) {
        // Tip messages are built without content, so setContent has to come before send:
        // NimPushContentProvider uses a tip's content as its push text.
        IMMessage message = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        message.setContent(content);
        RemoteExtensionUtil.setRemoteExtension(message, orderNum);
        send(message, true);
    }

    public void sendImage(String account, File file, String orderNum) {
        // The file name serves as the image's display name, so the file must not be null.
        IMMessage message = MessageBuilder.createImageMessage(account, SessionTypeEnum.P2P, file, file.getName());
        RemoteExtensionUtil.setRemoteExtension(message, orderNum);
        send(message, true);
    }

    private void send(final IMMessage message, boolean reSend) {
        // Push text and payload are set before sendMessage so that they travel with this message.
        appendPushConfig(message);
        // The callback runs after the send completes and only writes to the IM log; nothing is
        // retried and nothing is reported to the caller.
        NIMClient.getService(MsgService.class).sendMessage(message, reSend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                MyLogV2.d_im(TAG + " 发送消息：type=" + message.getMsgType() + ",content=" + message.getContent()
                        + ",remoteExt=" + message.getRemoteExtension());
            }

            @Override
            public void onFailed(int code) {
                MyLogV2.e_im(TAG + " 发送消息失败：code=" + code + ",content=" + message.getContent());
            }

            @Override
            public void onException(Throwable exception) {
                MyLogV2.e_im(TAG + " 发送消息异常：" + exception);
            }
        });
    }

    /**
     * 推送文案和附加字段由 NimUIKit 的推送内容定制提供；没有定制时消息保持默认
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider provider = NimUIKitImpl.getCustomPushContentProvider();
        if (provider == null) {
            return;
        }
        String content = provider.getPushContent(message);
        Map<String, Object> payload = provider.getPushPayload(message);
        // An empty push text or a null payload leaves the message's default in place instead of
        // overwriting it.
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }
}
