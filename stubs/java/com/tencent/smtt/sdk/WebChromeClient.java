// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (tbssdk; see WebViewClient): the stand-in WebView's progress
// callback.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
