// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.MessageBuilder: makes the messages that the in-memory IM sends and stores.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.core.IMMessageImpl;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = create(sessionId, sessionType, MsgTypeEnum.text, null);
        message.setContent(text);
        return message;
    }

    /** 提示消息，内容由调用方 setContent */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return create(sessionId, sessionType, MsgTypeEnum.tip, null);
    }

    /** 空消息：只带会话，用作打开会话的锚点（内存 IM 不按时间查询，time 不保存） */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.undef, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        ImageAttachment attachment = new ImageAttachment();
        setFile(attachment, file);
        return create(sessionId, sessionType, MsgTypeEnum.image, attachment);
    }

    /** @param duration 毫秒 */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        AudioAttachment attachment = new AudioAttachment();
        setFile(attachment, file);
        attachment.setDuration(duration);
        return create(sessionId, sessionType, MsgTypeEnum.audio, attachment);
    }

    /** @param duration 毫秒 */
    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        // Only the file is kept; displayName, which the NIM SDK keeps as the attachment's display
        // name, is ignored here, as in createImageMessage.
        VideoAttachment attachment = new VideoAttachment();
        setFile(attachment, file);
        return create(sessionId, sessionType, MsgTypeEnum.video, attachment);
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude,
                                                  double longitude, String address) {
        LocationAttachment attachment = new LocationAttachment();
        attachment.setLatitude(latitude);
        attachment.setLongitude(longitude);
        attachment.setAddress(address);
        return create(sessionId, sessionType, MsgTypeEnum.location, attachment);
    }

    private static void setFile(FileAttachment attachment, File file) {
        // A message rebuilt from a server record has no local file; its url is set afterwards.
        if (file != null) {
            attachment.setPath(file.getPath());
        }
    }

    private static IMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, MsgAttachment attachment) {
        return new IMMessageImpl(sessionId, sessionType, type, attachment);
    }
}
