// Stand-in for iFlytek's com.iflytek.cloud.SpeechRecognizer (speech recognition on iFlytek's server through a native engine; not
// on Maven Central). Recognition is not rebuilt: listening ends at once in the error the SDK reports when it
// has no network connection (20001).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    /** iFlytek's code for "no usable network connection". */
    private static final int ERROR_NO_NETWORK = 20001;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /**
     * Always returns a recognizer and reports code 0; iFlytek's createRecognizer returns null when
     * SpeechUtility has not been created first.
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** The parameters would go with the request to the server, which the stand-in never sends. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** 0 when listening started; the outcome comes through listener. */
    public int startListening(final RecognizerListener recognizerListener) {
        listener = recognizerListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != recognizerListener) return;
                listener = null;
                recognizerListener.onError(new SpeechError(ERROR_NO_NETWORK, "无有效的网络连接"));
            }
        });
        return 0;
    }

    public void stopListening() {
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
