/*
 * WebView that builds its own host layout in code. The layout is a vertical stack of a 48dp title
 * bar, a 2dp progress bar and a frame holding both the WebView and a black container for
 * full-screen video. The constructor already places the WebView inside that frame, so the screen
 * adds getLayout() rather than the WebView. Html5Client routes navigations to the H5ReloadListener
 * and can clear history after a load. Html5ChromeClient drives the progress bar and title, and
 * swaps the WebView for a custom view during full-screen video; hideCustomView restores it.
 */
package com.pritetra.lib_base.base_widght;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * H5 页面用的 WebView，连同标题栏(返回、标题、分享)、加载进度条和全屏视频的容器一起放在 getLayout() 里。
 * 页面内的跳转先交给 H5ReloadListener(返回 true 表示已由原生处理)，页面标题也通知给它。
 */
public class HTML5WebView extends WebView {
    private final Activity activity;
    private final LinearLayout layout;
    private final View titleBar;
    private final TextView backView;
    private final TextView titleView;
    private final ImageView shareView;
    private final ProgressBar progressBar;
    private final FrameLayout customViewContainer;
    /**
     * customView and customViewCallback are set together in onShowCustomView and cleared together
     * in hideCustomView; a non-null customView means full screen is showing.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One-shot flag that the next onPageFinished consumes.
     */
    private boolean goBackFinishOldUrl;
    private String webTitle = "";

    @SuppressLint("SetJavaScriptEnabled")
    public HTML5WebView(Activity activity, boolean needToolbar) {
        super(activity);
        this.activity = activity;
        // density converts dp to pixels; at density 3 the 48dp bar is 144 px tall.
        float density = activity.getResources().getDisplayMetrics().density;

        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(activity);
        bar.setBackgroundColor(Color.WHITE);
        backView = new TextView(activity);
        backView.setText("返回");
        backView.setTextColor(Color.parseColor("#333333"));
        backView.setTextSize(15);
        backView.setGravity(Gravity.CENTER);
        // The 12dp side padding widens the tap area of the back text.
        backView.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(backView, backParams);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // A fixed 220dp width, centered between the back and share views, keeps a long title on
        // one line within that space.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                (int) (220 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);
        shareView = new ImageView(activity);
        shareView.setPadding((int) (12 * density), (int) (12 * density), (int) (12 * density), (int) (12 * density));
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(
                (int) (48 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        shareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(shareView, shareParams);
        titleBar = bar;
        // GONE removes the bar from the layout, so the page gains its 48dp; the views still exist,
        // so the setters below work either way.
        titleBar.setVisibility(needToolbar ? VISIBLE : GONE);
        layout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        // The horizontal style gives a thin bar instead of a spinner, and a max of 100 matches the
        // 0 to 100 values from onProgressChanged.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * density)));

        FrameLayout content = new FrameLayout(activity);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customViewContainer = new FrameLayout(activity);
        customViewContainer.setBackgroundColor(Color.BLACK);
        customViewContainer.setVisibility(GONE);
        // Added after the WebView, so it draws on top when shown.
        content.addView(customViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 lets the content frame take all the space left below the bar and
        // the progress line.
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        WebSettings settings = getSettings();
        // JavaScript and DOM storage are on, a wide viewport combined with overview mode fits
        // pages to the screen width, and zoom is off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        setWebViewClient(new Html5Client());
        setWebChromeClient(new Html5ChromeClient());
    }

    public View getLayout() {
        return layout;
    }

    public View getBackView() {
        return backView;
    }

    public ImageView getShareView() {
        return shareView;
    }

    /**
     * @return 当前页面的标题
     */
    public String getWebTitle() {
        return webTitle;
    }

    public void setNeedShare(boolean needShare) {
        // INVISIBLE keeps the share view's space in the bar.
        shareView.setVisibility(needShare ? VISIBLE : INVISIBLE);
    }

    public void setNeedHideTitle(boolean needHideTitle) {
        titleView.setVisibility(needHideTitle ? INVISIBLE : VISIBLE);
    }

    /**
     * 为 true 时，下一个页面加载完成后清空历史(如登录后重新加载，不再能回到登录前的页面)
     */
    public void setGoBackFinishOldUrl(boolean goBackFinishOldUrl) {
        this.goBackFinishOldUrl = goBackFinishOldUrl;
    }

    public boolean inCustomView() {
        // True while a full-screen view passed to onShowCustomView is showing.
        return customView != null;
    }

    public void hideCustomView() {
        // Returns at once when nothing is shown, so repeated calls, such as onHideCustomView after
        // a manual hide, do nothing.
        if (customView == null) {
            return;
        }
        customViewContainer.removeView(customView);
        customViewContainer.setVisibility(GONE);
        customView = null;
        setVisibility(VISIBLE);
        // Always returns to portrait, whatever the orientation was before full screen.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The callback tells the web engine the view is gone; it is then cleared so that it is
        // called only once.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    private class Html5Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            H5ReloadListener.OnH5ReloadListener listener = H5ReloadListener.getListener();
            // The listener is looked up from H5ReloadListener on every navigation. Returning true
            // stops the WebView from loading the URL, while false lets it load in place, which is
            // also what happens when no listener is registered.
            return listener != null && listener.onH5Reload(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // History is cleared only after the new page has finished, so goBack can no longer
            // reach older pages. The flag is reset first so that only one load clears history.
            if (goBackFinishOldUrl) {
                goBackFinishOldUrl = false;
                view.clearHistory();
            }
        }
    }

    private class Html5ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // The bar hides at 100 and reappears at the next lower value, for example when another
            // page starts loading.
            progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Stored for getWebTitle and set on the title view even while the bar is hidden.
            webTitle = title;
            titleView.setText(title);
            H5ReloadListener.OnH5ReloadListener listener = H5ReloadListener.getListener();
            if (listener != null) {
                listener.onH5TitleGeted(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second request while one view is showing is refused by telling the engine at once
            // that it was hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            customViewContainer.addView(view);
            customViewContainer.setVisibility(VISIBLE);
            // The WebView is hidden rather than removed, so the page keeps its state underneath
            // the video.
            setVisibility(GONE);
            // Forces landscape for video; hideCustomView sets portrait back.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    }
}
