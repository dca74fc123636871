// Stand-in for ShareUtil's me.shaohui.shareutil.LoginUtil (sign-in through the QQ, WeChat and Weibo apps and
// servers; not on Maven Central). Sign-in is not rebuilt: it fails as it does when the platform cannot be reached.
package me.shaohui.shareutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.login.LoginListener;

public class LoginUtil {
    public static void login(Activity activity, final int platform, final LoginListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.loginFailure(new Exception("platform " + platform + ": app not installed or not reachable"));
            }
        });
    }
}
