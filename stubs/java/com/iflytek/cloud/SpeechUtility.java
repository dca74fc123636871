// Stand-in for iFlytek's com.iflytek.cloud.SpeechUtility (speech SDK, not on Maven Central): the SDK's entry, made once with the
// app id.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /**
     * Both arguments are ignored here, while the SDK reads the app id from params.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility();
        return utility;
    }
}
