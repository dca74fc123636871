/*
 * WebViewClient that, after each page load, injects script that wires image taps to a page-side
 * imagelistner object.
 */
package com.pritetra.lib_base.base_widght;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 富文本 WebView 的 client：页面加载完成后给每张图片加点击事件，
 * 点击时调用页面中名为 imagelistner 的 js 接口 openImage(当前图片, 全部图片, 下标)
 */
public class MyWebViewClient extends WebViewClient {
    private static final String JS_IMAGE_CLICK = "javascript:(function(){"
            + "var objs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<objs.length;i++){urls.push(objs[i].src);}"
            + "for(var j=0;j<objs.length;j++){(function(k){objs[k].onclick=function(){"
            + "if(window.imagelistner){window.imagelistner.openImage(this.src,urls,''+k);}};})(j);}"
            + "})()";

    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public MyWebViewClient(WebView webView) {
        this.webView = webView;
        // The injected script is a javascript: URL, so it runs only while JavaScript is enabled on
        // the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs on every finished load, so each new page gets its handlers. The index is
        // passed as a string; the third image, for example, sends "2".
        webView.loadUrl(JS_IMAGE_CLICK);
    }
}
