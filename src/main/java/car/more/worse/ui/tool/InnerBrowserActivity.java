/*
 * Displays a URL or a plain piece of text inside an embedded WebView, with a title bar, a load
 * progress bar and back handling. start packs url and title into a SimpleBundle and launches the
 * activity through ActivityAttacher; onCreate reads them back and decides whether the value is a
 * web address. It then either loads the address directly or wraps the text in a generated HTML
 * page. initWebViewSetting must run after the views are looked up, since its clients update
 * pb_webview and tv_close as pages start and finish. The back key and the title bar's left button
 * first step back through WebView history, and the screen closes only when there is no history
 * left.
 */
package car.more.worse.ui.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.ui.UI;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.view.widget.TitleBar;

public class InnerBrowserActivity extends BaseActivityAttacher {
    private WebView webview;

    private TextView tv_title;

    private TextView tv_close;
    private ProgressBar pb_webview;

    public static void start(Context context, String url, String title){
        // The extras go into a bundle taken from BundleManager rather than into an Intent;
        // onCreate reads them back with getIntent().getExtra.
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("url", url);
        sb.putExtra("title", title);
        ActivityAttacher.startActivity(context, InnerBrowserActivity.class, sb, null);
    }


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_webview);
        UI.systembar(getActivity());

        TitleBar titlebar = (TitleBar) this.findViewById(R.id.titlebar);
        // Both extras must be present: title is dereferenced with toString here, and url with
        // startsWith below.
        UI.titlebar(getActivity(), titlebar, this.getIntent().getExtra("title").toString());


        String url = (String)getIntent().getExtra("url");
        // valid decides whether loadUrl or loadDataWithBaseURL is used further down.
        boolean valid = true;
        // Anything not starting with "http" (which also admits "https") is shown as text in a
        // small page instead of being loaded. For example, "a<b&c" is inserted as "a&lt;b&amp;c".
        if(!url.startsWith("http")){
            // 非网址的内容放进一个简单的页面中显示，先转义以免被当作HTML解析
            url = "<!DOCTYPE html><html><head><title></title></head><body><div style='font-size:40px'>内容为：<a href='http://{cccc}'>{cccc}</a></div></body></html>"
                    .replace("{cccc}", TextUtils.htmlEncode(url));
            valid = false;
        }

        System.out.println("打开url：" + url);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_close.setVisibility(View.GONE);
        tv_title.setText((CharSequence)getIntent().getExtra("title"));
        pb_webview = (ProgressBar) findViewById(R.id.pb_webview);
        webview = (WebView) findViewById(R.id.webview);

        // Runs after webview and pb_webview are assigned, because it calls methods on webview and
        // its clients update the progress bar.
        initWebViewSetting();

        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 使用软件渲染
        if(valid){
            webview.loadUrl(url);
        }else{
            // The generated HTML is loaded as text/html in UTF-8 against a fixed http base URL,
            // which relative URLs in it resolve against.
            webview.loadDataWithBaseURL("http://www.baidu.com", url, "text/html", "UTF-8","");
        }

        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back in web history when possible; the button closes the activity only
                // when no history is left.
                if (!onBackPressed()) {
                    getActivity().finish();
                }
            }
        });
    }

    private boolean titleAlreadySet = false;

    /**
     * newProgress runs from 0 to 100 and is copied straight to the progress bar; the bar's
     * visibility is handled by the WebViewClient.
     */
    WebChromeClient myWebChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            pb_webview.setProgress(newProgress);
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    public String getTitle(String htmlSource){
        return "";
    }
    /**
     * Strips tags with a non-greedy pattern, so each match ends at the first '>'; for example,
     * "<b>hi</b> there" becomes "hi there". Entities such as &amp; are left as they are.
     */
    public String outTag(String s){
        return s.replaceAll("<.*?>", "");
    }

    @Override
    public boolean onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initWebViewSetting() {
        WebSettings webSettings = webview.getSettings();
        // 设置样式缩放策略
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF -8");
        // 设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript, DOM storage and windows opened automatically by scripts are all enabled for
        // loaded pages.
        webSettings.setJavaScriptEnabled(true);
        // 设置文本编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 7、设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setNeedInitialFocus(false);

        // Passwords and form input typed into pages are not stored by the WebView.
        webSettings.setSavePassword(false);

        webSettings.setSaveFormData(false);

        // Together with the wide viewport, overview mode opens pages zoomed out to fit the screen
        // width.
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);
        // 13、启用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView itself follow links, so navigation
                // stays inside this screen.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown at every page start and hidden at every page finish.
                pb_webview.setVisibility(View.VISIBLE);
            }

            @Override
            @SuppressLint("NewApi")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_webview.setVisibility(View.GONE);
                // The close button appears once there is history to go back through and is hidden
                // again on the first page.
                if (canGoBack()) {
                    showCloseButton();
                } else {
                    hideCloseButton();
                }
            }
        });
        webview.setWebChromeClient(myWebChromeClient);
    }

    public boolean canGoBack() {
        return webview.canGoBack();
    }

    public void goBack() {
        webview.goBack();
    }

    public void hideCloseButton() {
        tv_close.setVisibility(View.GONE);
    }

    public void showCloseButton() {
        tv_close.setVisibility(View.VISIBLE);
    }
}
