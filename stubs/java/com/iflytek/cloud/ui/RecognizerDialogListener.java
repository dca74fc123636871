// Stand-in for iFlytek's com.iflytek.cloud.ui.RecognizerDialogListener (speech SDK, not on Maven Central).
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
