// Stand-in for iFlytek's com.iflytek.cloud.RecognizerResult (speech SDK, not on Maven Central): one JSON piece of recognised text; the stand-in
// recognizer (see SpeechRecognizer) never has one.
package com.iflytek.cloud;

public class RecognizerResult {
    private String resultString;

    public String getResultString() {
        return resultString;
    }
}
