/*
 * Handles the intent that launched the main screen: a notification extra opens a one-to-one chat
 * if the order attached to the message is still valid, and an app-quit extra signs out and returns
 * to login. The notification check runs first, so an intent carrying both extras only opens the
 * chat.
 */
package com.torlavel.more.breaker.netease.myutils;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torlavel.more.breaker.netease.login.LogoutHelper;
import com.torlavel.more.breaker.netease.preference.NimAccountInfo;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.utils.OrderUtil;

/**
 * 网易云信IM 主函数里面处理通知的类
 */

public class IMMainUtil {
    private static final String TAG = "IMMainUtil";

    private static final String EXTRA_APP_QUIT = "APP_QUIT";

    private static IMMainUtil instance = null;

    private IMMainUtil() {

    }

    /**
     * Double-checked lazy singleton; the inner null test prevents a second instance when two
     * threads race past the first check.
     */
    public static IMMainUtil getInstance() {
        if (instance == null) {
            synchronized (IMMainUtil.class) {
                if (instance == null) {
                    instance = new IMMainUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 处理启动主页的 Intent：通知栏消息打开会话，APP_QUIT 注销
     */
    public void handleLaunchIntent(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // The extra is read from the activity's current intent and cast to the SDK message
            // type, so it must hold a serialized IMMessage.
            IMMessage message = (IMMessage) activity.getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            SessionTypeEnum sessionType = message.getSessionType();

            switch (sessionType) {
                case P2P: {
                    // P2P状态下检查订单是否有效
                    String remoteExtension = "";
                    final String ORDER_ID = "orderId";
                    // A missing extension map or a non-string orderId throws a runtime exception,
                    // which is caught so the launch continues.
                    try {
                        Object orderId = message.getRemoteExtension().get(ORDER_ID);
                        remoteExtension = (String) orderId;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // The chat opens only for an order OrderUtil reports as effective, passing the
                    // order id and the notification source label.
                    if (OrderUtil.getInstance().isTheOrderEffective(remoteExtension)) {
                        IMChatUtil.getInstance().startChat(activity, message.getSessionId(), remoteExtension,"通知栏");
                    }
                }
                break;
                default:
                    break;
            }
        } else if (intent.hasExtra(EXTRA_APP_QUIT)) {
            onLogout(activity);
        }
    }

    /**
     * 执行注销
     *
     * @param activity
     */
    private void onLogout(Activity activity) {
        // Clears the token and the IM session before showing login, then finishes the calling
        // activity so back does not return to it.
        NimAccountInfo.saveUserToken("");
        LogoutHelper.logout();
        // 启动登录
        LoginActivity.start(activity);
        activity.finish();
    }
}
