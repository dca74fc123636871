/*
 * Hosts the partner fuel page in an X5 WebView. It loads the entry URL with the user's mobile
 * number as platformCode, exposes CzbJsBridge to page scripts as "czb", drives the progress bar
 * from load progress and takes over every navigation. Payment scheme URLs go to external apps, and
 * other URLs are reloaded by hand, with the header the page set through the bridge if there is
 * one. The back key walks the web history before closing, while the title back icon closes at
 * once.
 */
package com.torlavel.more.breaker.ui.chezhubang;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pritetra.lib_base.base_business.UserUtil;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.HashMap;
import java.util.Map;

public class FuelUpActivity extends BaseAppGeneralActivity {


    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.x5Webview)
    X5WebView x5webView;
    @Bind(R.id.bar)
    ProgressBar progressBar;


    @Override
    public void initView() {
        setContentView(R.layout.activity_fuelup);
    }

    @Override
    public void init() {
        layoutTitle.setText("优惠加油");
    }

    @Override
    public void initEvent() {
        UmengEventTracker.getInstance().trackPageP2(this);
        b();
    }

    private void b() {
        // The mobile number is appended as-is, with no URL encoding.
        x5webView.loadUrl("http://open.czb365.com/redirection/todo?platformType=YOUR_PLATFORM_TYPE&platformCode=" + UserUtil.getMobile());

        CzbJsBridge czbJsBridge = new CzbJsBridge(this);
        // Registered under the name czb, so page scripts reach startNavigate and setExtraInfoHead
        // through that object.
        x5webView.addJavascriptInterface(czbJsBridge, "czb");
        x5webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

                // Progress runs from 0 to 100. The bar hides only at 100 and reappears with the
                // current value as soon as a new load reports less.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }

            }
        });
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Log.e("url=", s);
                //判断微信
                if (s.startsWith("weixin://") || s.contains("alipays://platformapi")) {// 微信 || 支付宝
                    // The WebView is stepped back one page before the scheme URL is handed to the
                    // system. If no app handles it, startActivity throws and a toast says the
                    // client is not installed.
                    x5webView.goBack();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(FuelUpActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Once the page has set a header key through the bridge, every later in-page
                    // navigation carries that pair; for example, key X with value 123 adds the
                    // header X: 123.
                    if (czbJsBridge != null && czbJsBridge.getHeaderKey() != null) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put(czbJsBridge.getHeaderKey(), czbJsBridge.getHeaderValue());
                        webView.loadUrl(s, extraHeaders);
                    } else {
                        webView.loadUrl(s);
                    }
                }
                // Always returning true means the WebView never loads a URL by itself; every page
                // load goes through the loadUrl calls above.
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理后退与关闭事件
     */
    public void goBackOrFinish() {
        // Back steps through the web history first and closes the screen only when there is no
        // earlier page.
        if (x5webView.canGoBack()) {
            x5webView.goBack();
        } else {
            finishAndAnimation();
        }
    }

    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        // Unlike the back key, the title icon closes the screen at once, whatever the web history
        // holds.
        finishAndAnimation();
    }
}
