// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (share/sign-in through the QQ, WeChat and Weibo apps
// and servers; not on Maven Central). Sign-in is not rebuilt: it fails as it does when the platform's app and
// server cannot be reached.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action code of an authorisation, as passed to UMAuthListener. */
    private static final int ACTION_AUTHORIZE = 0;
    /** The action code of a user info request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Results of the platforms' own screens; none is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_GET_PROFILE, listener);
    }

    static Throwable unreachable(SHARE_MEDIA platform) {
        if (!PlatformConfig.configs.contains(platform)) {
            return new IllegalStateException(platform + " 未配置 AppKey");
        }
        return new IllegalStateException(platform + " 客户端未安装或无法连接");
    }

    private static void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, unreachable(platform));
            }
        });
    }
}
