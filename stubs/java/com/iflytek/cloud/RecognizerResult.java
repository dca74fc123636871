// Stand-in for iFlytek's com.iflytek.cloud.RecognizerResult (speech SDK, not on Maven Central): one JSON piece of recognised text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
