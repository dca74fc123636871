// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push SDK with its own server; not on Maven Central).
// Push is not rebuilt: it answers as a client that cannot reach the push server: no registration id, and every
// alias/tag request calls back with the timeout code.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** JPush's code for a request that got no answer from the server in time. */
    private static final int ERROR_TIMEOUT = 6002;
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Only logs, and only in debug mode, in this stub; JPush's init starts its push service.
     */
    public static void init(Context context) {
        if (debug) Log.d(TAG, "init: push server not reachable");
    }

    /**
     * Does nothing in this stub, unlike JPush, where it restarts push after stopPush.
     */
    public static void resumePush(Context context) {
    }

    /** Empty until the device has registered with the push server, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, null, tags, callback);
    }

    public static void setAliasAndTags(Context context, final String alias, Set<String> tags, final TagAliasCallback callback) {
        if (callback == null) return;
        final Set<String> result = tags == null ? Collections.<String>emptySet() : tags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_TIMEOUT, alias, result);
            }
        });
    }
}
