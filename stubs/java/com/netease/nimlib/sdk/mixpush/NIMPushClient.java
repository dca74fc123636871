// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.mixpush.NIMPushClient: takes the handler for phone vendors' push
// notifications, which the in-memory IM never receives, so the handler is not kept.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
    }
}
