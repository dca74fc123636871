/*
 * Keeps the shared IM state in static fields: the Application, the logged-in account and token,
 * and flags about how the connection was lost. The static block runs once, when the class is first
 * used. It pairs each message type key with its body class, and gives the three chat body classes
 * a provider that builds their view template from a Context. isToMe compares a message's recipient
 * with currentUserToken.
 */
package com.fentalin.imui;

import android.app.Application;
import android.content.Context;

import ayo.im.msg.IMMessage;
import ayo.im.msg.content.IMImageMessage;
import ayo.im.msg.content.IMTextMessage;
import ayo.im.msg.content.IMVoiceMessage;

import car.more.worse.model.bean.chat.PreOrderClosedMessage;
import car.more.worse.model.bean.chat.PreOrderCreateMessage;
import car.more.worse.model.bean.chat.PreOrderExpiredMessage;
import car.more.worse.model.bean.chat.PreOrderNoneRobMessage;
import car.more.worse.model.bean.chat.PreOrderNotifyMessage;
import car.more.worse.model.bean.chat.PreOrderRobOkMessage;
import car.more.worse.ui.chat.plugin.MsgType;

import com.fentalin.imui.templates.IMTemplate;
import com.fentalin.imui.templates.ImageTemplate;
import com.fentalin.imui.templates.TextTemplate;
import com.fentalin.imui.templates.VoiceTemplate;

/**
 * IM的全局状态：当前账号、在线状态，以及聊天消息类型的注册。
 * <p>
 * app is set by the screens (AppBaseActivity) and by IMService when they start. The message types
 * are registered when this class is first used: the chat messages "1" text, "2" image, "3" voice,
 * each with its body class (IMMessage) and its template (IMTemplate); and the order notices of
 * MsgType (101-104, 204, 205) with their body class only, so they are parsed but are no chat
 * messages.
 */
public class IMApp {

    /**
     * Type keys registered for the text, image and voice bodies in the static block.
     */
    public static final String MSG_TEXT = "1";
    public static final String MSG_IMAGE = "2";
    public static final String MSG_VOICE = "3";

    public static Application app;

    // 当前登录的账号，token是 username@服务器名
    public static String currentUsername;
    public static String currentPwd;
    public static String currentUserToken;

    /**
     * AppBaseActivity reads this flag on every onCreate to decide whether to log in again.
     */
    public static boolean isOnline = false;
    // 用户主动退出
    public static boolean isQuitByUser = false;
    // 被别处登录踢下线
    public static boolean isKickoffByUser = false;
    public static boolean isReconnect = false;

    static {
        IMMessage.addCustomMessage(MSG_TEXT, IMTextMessage.class);
        IMMessage.addCustomMessage(MSG_IMAGE, IMImageMessage.class);
        IMMessage.addCustomMessage(MSG_VOICE, IMVoiceMessage.class);
        IMMessage.addCustomMessage(MsgType.MSG_PREORDER_CREATE, PreOrderCreateMessage.class);
        IMMessage.addCustomMessage(MsgType.MSG_PREORDER_NOTIFY, PreOrderNotifyMessage.class);
        IMMessage.addCustomMessage(MsgType.MSG_PREORDER_ROB_OK, PreOrderRobOkMessage.class);
        IMMessage.addCustomMessage(MsgType.MSG_PREORDER_NONE_ROB, PreOrderNoneRobMessage.class);
        IMMessage.addCustomMessage(MsgType.MSG_CLOSED_BY_EXPIRE, PreOrderExpiredMessage.class);
        IMMessage.addCustomMessage(MsgType.MSG_CLODED_BY_BREAKER, PreOrderClosedMessage.class);
        // Each provider returns a new template on every call, so templates are never shared
        // between views.
        IMTemplate.addCustomMessage(IMTextMessage.class, new IMTemplate.IMTemplateProvider() {
            @Override
            public IMTemplate createTemplate(Context context) {
                return new TextTemplate(context);
            }
        });
        IMTemplate.addCustomMessage(IMImageMessage.class, new IMTemplate.IMTemplateProvider() {
            @Override
            public IMTemplate createTemplate(Context context) {
                return new ImageTemplate(context);
            }
        });
        IMTemplate.addCustomMessage(IMVoiceMessage.class, new IMTemplate.IMTemplateProvider() {
            @Override
            public IMTemplate createTemplate(Context context) {
                return new VoiceTemplate(context);
            }
        });
    }

    /**
     * 上传文件时的进度
     */
    public interface ProgressCallback {
        void onProgress(int current, int total);
    }

    /**
     * isToMe compares against this value without regard to case.
     */
    public static void setCurrentUserToken(String token) {
        currentUserToken = token;
    }

    /**
     * 掉线不是用户退出、也不是被踢下线造成的
     */
    public static boolean isAccidentDisconnect() {
        // The result is true only when both flags are false; either flag being set makes it false.
        return !isQuitByUser && !isKickoffByUser;
    }

    /**
     * 消息是发给当前账号的：to 去掉资源部分（/Spark）后等于当前token
     */
    public static boolean isToMe(IMMessage m) {
        // A message with no recipient, or no logged-in token, never counts as being for this
        // account.
        if (m.to == null || currentUserToken == null) {
            return false;
        }
        // Everything from the first '/' is dropped, so 'x/y' compares as 'x', and the comparison
        // ignores case.
        int slash = m.to.indexOf('/');
        String to = slash < 0 ? m.to : m.to.substring(0, slash);
        return to.equalsIgnoreCase(currentUserToken);
    }
}
