// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.mixpush.MixPushService: reads the NIM payload of an FCM notification intent.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public class MixPushService {
    /** The intent extra that carries an FCM notification's NIM payload (JSON with sessionID and sessionType). */
    public static final String EXTRA_FCM_PAYLOAD = "nim_fcm_payload";

    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_FCM_PAYLOAD);
    }

    public String parseFCMPayload(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_FCM_PAYLOAD);
    }
}
