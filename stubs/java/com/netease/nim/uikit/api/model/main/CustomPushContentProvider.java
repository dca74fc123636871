// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.api.model.main.CustomPushContentProvider: the notification text and payload of a message to send.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
