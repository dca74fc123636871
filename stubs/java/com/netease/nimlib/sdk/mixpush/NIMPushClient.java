// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.mixpush.NIMPushClient: keeps the handler for phone vendors' push notifications.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    // Kept for the vendor push, which the stand-in doesn't receive.
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
