/*
 * Sets up a WebView from the X5 library once, in the constructor. JavaScript and DOM storage are
 * on, pages are scaled to the view width, and pinch zoom is allowed while the on-screen zoom
 * buttons stay hidden. Both constructors reach initWebViewSettings, so views inflated from XML and
 * views built in code get the same settings.
 */
package com.torlavel.more.breaker.ui.chezhubang;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;

/**
 * 加油页用的 X5 WebView：开启 JavaScript（页面经 "czb" 桥调用导航）与本地存储
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
