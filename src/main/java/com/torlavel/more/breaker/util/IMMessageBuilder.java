/*
 * Builds NIM IMMessage objects from chat-log fields. Each build method asks MessageBuilder for a
 * P2P message of the given type, with no local file. It then fills the attachment with the remote
 * URL and the size or duration, and hands the message to asRecord. asRecord sets the direction,
 * marks the message successful and attaches the avatar and record id as the remote extension.
 */
package com.torlavel.more.breaker.util;

import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 由订单详情接口返回的聊天记录（chat_log）在本地生成IM消息，只用于在列表中显示，不发送。
 * isLeft 为 true 的消息显示在左侧（收到的），头像地址和记录 id 放在扩展字段（avatar_url、msgId）。
 */
public class IMMessageBuilder {
    /**
     * Created lazily by getInstance. The builder holds no other state, so every build call is
     * independent of the others.
     */
    private static IMMessageBuilder instance = null;

    private IMMessageBuilder() {
    }

    public static IMMessageBuilder getInstance() {
        if (instance == null) {
            synchronized (IMMessageBuilder.class) {
                if (instance == null) {
                    instance = new IMMessageBuilder();
                }
            }
        }
        return instance;
    }

    public IMMessage buildTextMessage(String account, String text, String icon, boolean isLeft) {
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        // account is the P2P session partner. Text and audio records carry "" as their record id.
        return asRecord(message, "", icon, isLeft);
    }

    public IMMessage buildImageMessage(String account, String id, String url, String icon, int width, int height, boolean isLeft) {
        // Created without a local file. The remote URL and the size given by the server go onto
        // the attachment so the list can load the image and size it.
        IMMessage message = MessageBuilder.createImageMessage(account, SessionTypeEnum.P2P, null, null);
        // The casts rely on each create method returning an attachment of the matching type.
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        attachment.setUrl(url);
        attachment.setWidth(width);
        attachment.setHeight(height);
        return asRecord(message, id, icon, isLeft);
    }

    /**
     * @param duration 毫秒
     */
    public IMMessage buildAudioMessage(String account, String url, long duration, String icon, boolean isLeft) {
        IMMessage message = MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P, null, duration);
        ((AudioAttachment) message.getAttachment()).setUrl(url);
        return asRecord(message, "", icon, isLeft);
    }

    /**
     * @param duration 毫秒
     */
    public IMMessage buildVideoMessage(String account, String id, String url, String icon, int width, int height, boolean isLeft, long duration) {
        // Unlike the image path, width and height go into the create call, and only the URL is set
        // afterwards.
        IMMessage message = MessageBuilder.createVideoMessage(account, SessionTypeEnum.P2P, null, duration, width, height, null);
        ((VideoAttachment) message.getAttachment()).setUrl(url);
        return asRecord(message, id, icon, isLeft);
    }

    /**
     * @param url 位置截图的地址；位置消息按地址文字显示，不用截图
     */
    public IMMessage buildLocationMessage(String account, String id, String url, String icon, double latitude, double longitude,
                                          boolean isLeft, String address) {
        IMMessage message = MessageBuilder.createLocationMessage(account, SessionTypeEnum.P2P, latitude, longitude, address);
        return asRecord(message, id, icon, isLeft);
    }

    /**
     * 聊天记录都是已送达的消息
     */
    private IMMessage asRecord(IMMessage message, String id, String icon, boolean isLeft) {
        // isLeft true makes the record incoming; false shows it as sent by the current user.
        message.setDirect(isLeft ? MsgDirectionEnum.In : MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        // Capacity 2 fits the two keys. setRemoteExtension replaces any extension the message
        // already had instead of merging with it.
        Map<String, Object> extension = new HashMap<>(2);
        extension.put(RemoteExtensionUtil.AVATAR, icon);
        extension.put(RemoteExtensionUtil.MSGID, id);
        message.setRemoteExtension(extension);
        return message;
    }
}
