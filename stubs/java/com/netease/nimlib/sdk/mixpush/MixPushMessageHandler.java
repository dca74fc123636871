// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.mixpush.MixPushMessageHandler: handles a click on a phone vendor's push notification (no vendor push reaches the in-memory IM).
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    /**
     * @param payload 推送的附加字段（sessionID、sessionType）
     * @return 已处理时为 true，否则由 SDK 打开应用
     */
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
