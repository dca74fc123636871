// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.NIMClient: the entry to the in-memory IM (com.netease.nimlib.core.LocalIM), which serves every service.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.core.LocalIM;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /** @param info 不为 null 时自动登录该帐号 */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalIM.get().init(context, info, options);
    }

    /** AuthService, AuthServiceObserver, MsgService or MsgServiceObserve */
    public static <T> T getService(Class<T> clazz) {
        LocalIM im = LocalIM.get();
        // Only interfaces LocalIM implements are served here; any other class throws, though the
        // NIM SDK also serves others such as TeamService.
        if (!clazz.isInstance(im)) {
            throw new IllegalArgumentException("no NIM service " + clazz.getName());
        }
        return clazz.cast(im);
    }

    public static StatusCode getStatus() {
        return LocalIM.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        LocalIM.get().toggleNotification(on);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        LocalIM.get().updateStatusBarNotificationConfig(config);
    }
}
