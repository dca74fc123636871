// Stand-in for ShareUtil's me.shaohui.shareutil.ShareUtil (shares through the QQ, WeChat and Weibo apps; not on
// Maven Central). Sharing is not rebuilt: it fails as it does when the platform's app cannot be reached.
package me.shaohui.shareutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {
    public static void shareMedia(Context context, final int platform, String title, String summary,
                                  String targetUrl, String thumbUrl, final ShareListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.shareFailure(new Exception("platform " + platform + ": app not installed or not reachable"));
            }
        });
    }
}
