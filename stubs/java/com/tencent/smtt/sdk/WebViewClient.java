// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient (tbssdk, whose X5 core is downloaded from Tencent at run time): the
// page-loading callbacks of the stand-in WebView, which runs on android.webkit.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** Return true when the app loads url itself; false lets the view load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
