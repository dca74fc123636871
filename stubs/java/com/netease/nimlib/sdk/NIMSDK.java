// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.NIMSDK: the SDK's service accessors.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushService;

public class NIMSDK {
    private static final MixPushService MIX_PUSH_SERVICE = new MixPushService();

    public static MixPushService getMixPushService() {
        return MIX_PUSH_SERVICE;
    }
}
