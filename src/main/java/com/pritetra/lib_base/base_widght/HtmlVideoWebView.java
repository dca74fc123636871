/*
 * Plays web video inside a WebView and moves it into an outside container for fullscreen. The
 * chrome client's onShowCustomView keeps the fullscreen view in customView and its callback in
 * customViewCallback. changeScreen(false) is the single path that undoes this, whether the page
 * calls onHideCustomView or the app calls changeScreen directly. setFullScreenView must be called
 * before the page asks for fullscreen, or every request is refused. Results go out on the default
 * EventBus, not through listeners.
 */
package com.pritetra.lib_base.base_widght;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pritetra.lib_base.base_eventbuss.H5VideoNetErrorEvent;
import com.pritetra.lib_base.base_eventbuss.H5VideoScreenEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放 H5 视频的 WebView：视频全屏时放进 setFullScreenView 给的容器并横屏，
 * 横竖屏变化发 H5VideoScreenEvent，页面加载失败发 H5VideoNetErrorEvent。
 */
public class HtmlVideoWebView extends WebView {
    /**
     * Container for the fullscreen video. It is null until setFullScreenView runs, and while it is
     * null every fullscreen request is refused.
     */
    private FrameLayout fullScreenView;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public HtmlVideoWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlVideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Lets the page start video playback from script without a user tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself raises the error event. A missing image or
                // script inside a loaded page does not.
                if (request.isForMainFrame()) {
                    EventBus.getDefault().post(new H5VideoNetErrorEvent());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Calling onCustomViewHidden at once tells the page that fullscreen has ended, so
                // it is not left in fullscreen with no view shown. A second request while a view
                // is already showing is refused the same way.
                if (fullScreenView == null || customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                fullScreenView.addView(view);
                fullScreenView.setVisibility(VISIBLE);
                changeScreen(true);
            }

            @Override
            public void onHideCustomView() {
                changeScreen(false);
            }
        });
    }

    /**
     * @param fullScreenView 视频全屏时的容器
     */
    public void setFullScreenView(FrameLayout fullScreenView) {
        this.fullScreenView = fullScreenView;
    }

    /**
     * 切换横屏(全屏)/竖屏；切回竖屏时退出视频全屏
     */
    public void changeScreen(boolean landscape) {
        if (!landscape && customView != null) {
            fullScreenView.removeView(customView);
            fullScreenView.setVisibility(GONE);
            customView = null;
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        EventBus.getDefault().post(new H5VideoScreenEvent(landscape));
    }
}
