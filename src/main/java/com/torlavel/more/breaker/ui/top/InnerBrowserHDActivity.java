/*
 * Shows a web page inside the app and lets the user share the item it describes. start and startAd
 * put url, title, type and an hd bean in a SimpleBundle, and onCreate reads them back. It then
 * styles the title bar by type, appends the session id and phone number to the url, and loads it,
 * or wraps a value that doesn't start with http in a small HTML page. Page scripts can call back
 * through the JavaScript object named android to open an article, or to replace hd with share data
 * and open sharing. The file chooser callbacks keep a pending upload callback until
 * onActivityResult delivers the picked file.
 */
package com.torlavel.more.breaker.ui.top;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.model.bean.BannerHDBean;
import car.more.worse.model.bean.HomeAD;
import car.more.worse.model.bean.IntPoints;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.ui.ShareDialog;
import car.more.worse.ui.UI;

import com.torlavel.more.breaker.R;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;
import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;

/**
 * 内嵌浏览器，打开活动页面并支持分享
 */
public class InnerBrowserHDActivity extends BaseActivityAttacher {
    private WebView webview;
    private TextView tv_close, tv_title;
    private ProgressBar pb_webview;
    private boolean titleAlreadySet = false;
    /**
     * Request code for the single-Uri picks started by the openFileChooser overloads;
     * onActivityResult matches it only below API 21.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Pending single-Uri callback from openFileChooser, answered and cleared in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for onShowFileChooser's pick, matched in onActivityResult on API 21 and above.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Pending multi-Uri callback from onShowFileChooser; at most one is kept at a time.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Both launchers fill the same four keys that onCreate reads back, using a bundle fetched from
     * BundleManager's default instance instead of Intent extras.
     */
    public static void start(Context context, String url, String title, BannerHDBean hd, String type) {
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("url", url);
        sb.putExtra("title", title);
        sb.putExtra("type", type);
        sb.putExtra("hd", hd);
        ActivityAttacher.startActivity(context, InnerBrowserHDActivity.class, sb, null);
    }

    /**
     * Same keys as start, but the hd value is a HomeAD.
     */
    public static void startAd(Context context, String url, String title, HomeAD hd, String type) {
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("url", url);
        sb.putExtra("title", title);
        sb.putExtra("type", type);
        sb.putExtra("hd", hd);
        ActivityAttacher.startActivity(context, InnerBrowserHDActivity.class, sb, null);
    }

    /**
     * Source of the share fields read by shareArticle; set from the launch extras in onCreate and
     * replaced whenever a page calls openShare.
     */
    BannerHDBean hd;

    @SuppressLint({"JavascriptInterface", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_webview);
        UI.systembar(getActivity());

        hd = (BannerHDBean) getIntent().getExtra("hd");

        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        // Type "1" gets a black-on-theme bar whose right button shares hd through the ShareDialog
        // path (where 0) and whose back button closes with a slide-out-to-bottom transition; any
        // other type uses the shared UI.titlebar style. The type and title extras must be non-null
        // here because toString is called on them.
        if (getIntent().getExtra("type").toString().equals("1")) {
            titleBar.title(getIntent().getExtra("title").toString())
                    .titleColor2(Color.BLACK)
                    .leftButton(R.drawable.sel_back_black)
                    .bgColor(Lang.rcolor(R.color.theme_breaker))
                    .rightButton(1, R.drawable.ayo_sel_share_black)
                    .callback(new TitleBar.Callback() {
                        @Override
                        public void onLeftButtonClicked(View v) {
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.hold_stand, R.anim.slide_out_to_bottom);
                        }

                        @Override
                        public void onRightButtonClicked(int index, View v) {
                            shareArticle(getActivity(), 0);
                        }
                    });
        } else {
            UI.titlebar(getActivity(), titleBar, getIntent().getExtra("title").toString());
        }

        // The session id and the current user's username are added as sid and phone, joined with &
        // when the url already has a query and with ? otherwise; for example a url ending in ?id=7
        // becomes ...?id=7&sid=...&phone=....
        String url = (String) getIntent().getExtra("url");
        if (url.indexOf("?") != -1) {
            url = url + "&sid=" + UserInfo.sid() + "&phone=" + UserInfo.currentUser().username;
        } else {
            url = url + "?sid=" + UserInfo.sid() + "&phone=" + UserInfo.currentUser().username;
        }

        boolean isValidUrl = true;
        if (!url.startsWith("http")) {
            String al = "<!DOCTYPE html><html><head><title></title></head><body><div style='font-size:40px'>内容为：<a href='http://{cccc}'>{cccc}</a></div></body></html>";
            url = al.replace("{cccc}", url);
            isValidUrl = false;
        }

        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The close text starts hidden; onPageFinished shows it once the page has history to go
        // back through.
        tv_close.setVisibility(View.GONE);
        tv_title.setText((CharSequence) getIntent().getExtra("title"));
        pb_webview = (ProgressBar) findViewById(R.id.pb_webview);
        webview = (WebView) findViewById(R.id.webview);
        initWebViewSetting();
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (isValidUrl) {
            webview.loadUrl(url);
        } else {
            // The wrapped page is loaded as text/html data in UTF-8 with an empty history url.
            webview.loadDataWithBaseURL("http://www.baidu.com", url, "text/html", "UTF-8", "");
        }

        // The layout's left button first steps back through web history and finishes the activity
        // only when there is none, because onBackPressed here returns true only after goBack.
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!onBackPressed()) {
                    getActivity().finish();
                }
            }
        });
    }

    public String getTitle(String htmlSource) {
        String str = "";
        return str;
    }

    /**
     * Removes everything from each < to the nearest following >, so "<b>hi</b>" becomes "hi"; a <
     * with no closing > stays, and since . does not match line breaks, a tag split over two lines
     * also stays.
     */
    public String outTag(String s) {
        return s.replaceAll("<.*?>", "");
    }

    /**
     * Returns true after stepping back in the WebView's history and false when there is none, so
     * callers decide whether to finish.
     */
    @Override
    public boolean onBackPressed() {
        boolean b = false;
        if (webview.canGoBack()) {
            webview.goBack();
            b = true;
        }
        return b;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Must run after webview is found and before a page loads: it turns on JavaScript and DOM
     * storage, skips the cache for network loads, fits wide pages to the screen, registers this
     * activity as the android script object and installs both clients.
     */
    public void initWebViewSetting() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setDefaultTextEncodingName("UTF -8");//设置字符编码
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据。
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置默认编码格式

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSavePassword(false);  //不保存密码
        webSettings.setSaveFormData(false);   //不保存表单数据
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setAppCacheEnabled(true); // 开启 Application Caches 功能
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);   //支持通过JS打开新窗口

        // Page scripts see this activity as window.android; on API 17 and above only methods
        // marked @JavascriptInterface, here openArticle and openShare, can be called.
        webview.addJavascriptInterface(this, "android");

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView load every link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown at each page start and hidden at finish, and
                // myWebChromeClient moves its value in between.
                pb_webview.setVisibility(View.VISIBLE);
            }

            @SuppressLint("NewApi")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_webview.setVisibility(View.GONE);
                // The close text follows history: visible when the page can go back, hidden
                // otherwise.
                if (canGoBack()) {
                    showCloseButton();
                } else {
                    hideCloseButton();
                }
            }
        });
        webview.setWebChromeClient(myWebChromeClient);
    }

    @JavascriptInterface
    public void openArticle(int id) {
        // Called from page script on the WebView's bridge thread; the id is passed on as a decimal
        // string, so 42 becomes "42".
        TopHdDetailActivity.start(getActivity(), "" + id);
    }

    @JavascriptInterface
    public void openShare(String data) {
        // The page's JSON becomes the new hd, so this share and any later title-bar share use the
        // page's data.
        hd = JsonUtils.getBean(data, BannerHDBean.class);
        shareArticle(getActivity(), 0);
    }


    /**
     * Mirrors load progress (0 to 100) into pb_webview and sends page file pickers through this
     * activity's activity results.
     */
    WebChromeClient myWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            pb_webview.setProgress(i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        // Each openFileChooser overload stores the single-Uri callback in mUploadMessage and opens
        // an image-only chooser under FILECHOOSER_RESULTCODE; onActivityResult answers it.
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        //For Android >= 5.0

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Only one multi-Uri pick is kept: an earlier callback is answered with null first, so
            // the page's earlier request isn't left waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;
            // createIntent builds the picker from the page's request; if no app can handle it, the
            // callback is dropped, a toast is shown and false is returned.
            Intent intent = fileChooserParams.createIntent();
            try {
                getActivity().startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                Toast.makeText(getActivity().getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The branch depends on the API level. On 21 and above only REQUEST_SELECT_FILE is
        // handled, and parseResult turns the result into a Uri array, or null on cancel. Below 21
        // a FILECHOOSER_RESULTCODE result sends the intent's single Uri, or null, and any other
        // request code shows a failure toast.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage)
                    return;
                Uri result = intent == null ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else
                Toast.makeText(getActivity().getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    public boolean canGoBack() {
        return webview.canGoBack();
    }

    public void goBack() {
        webview.goBack();
    }

    /**
     * where picks the path: 0 opens ShareDialog via handleShare2, 1 to 3 call ShareUtil.shareMedia
     * with target codes 3, 4 and 5, and any other value does nothing. With no network it shows a
     * toast and returns. The hd fields are checked in the order image, title, text, url, and the
     * first empty one is named in a toast. Any exception, including one from a null hd, is caught,
     * shown as a short toast and printed.
     */
    public void shareArticle(Activity activity, int where) {
        if (!NetWorkUtils.isConnected(activity)) {
            Toaster.toastShort("请检查网络连接");
            return;
        }

        try {
            String imageUrl = hd.shareIcon;
            String title = hd.shareTitle;
            String text = hd.shareDesc;
            String redirecturl = hd.shareUrl;
            Log.i("share--", "=====" + imageUrl + "======" + title + "=====" + text + "=====" + redirecturl);
            if (Lang.isEmpty(imageUrl)) {
                Toaster.toastShort("封面图不对");
            } else if (Lang.isEmpty(title)) {
                Toaster.toastShort("title不对");
            } else if (Lang.isEmpty(text)) {
                Toaster.toastShort("text不对");
            } else if (Lang.isEmpty(redirecturl)) {
                Toaster.toastShort("redirecturl不对");
            } else {
                if (where == 0) { //底部弹出框
                    handleShare2(activity, title, text, redirecturl, imageUrl, hd.getId());
                } else if (where == 1) {
                    ShareUtil.shareMedia(getActivity(), 3, title, text, redirecturl, imageUrl, mShareListener);
                } else if (where == 2) {
                    ShareUtil.shareMedia(getActivity(), 4, title, text, redirecturl, imageUrl, mShareListener);
                } else if (where == 3) {
                    ShareUtil.shareMedia(getActivity(), 5, title, text, redirecturl, imageUrl, mShareListener);
                }
            }
        } catch (Exception e) {
            Toaster.toastShort("稍等...");
            e.printStackTrace();
        }

    }

    /**
     * Used by every shareMedia call: on success it shows a toast and reports completion for hd's
     * id with type "4" through WorkerTop, ignoring the response; failure and cancel only show a
     * toast.
     */
    ShareListener mShareListener = new ShareListener() {
        @Override
        public void shareSuccess() {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();

            WorkerTop.getShareComplate("分享成功", hd.getId(), "4", new BaseHttpCallback<IntPoints>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, IntPoints t) {

                }
            });
        }

        @Override
        public void shareFailure(Exception e) {
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void shareCancel() {
            Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Does nothing when activity is null; otherwise it passes the share fields, the id and type
     * "4" to ShareDialog as extras and slides it in from the bottom.
     */
    private static void handleShare2(Activity activity, String title, String desc, String redirectUrl, String imageUrl, String textId) {
        if (activity != null) {
            Intent in = new Intent(activity, ShareDialog.class);
            in.putExtra("id", textId);
            in.putExtra("title", title);
            in.putExtra("desc", desc);
            in.putExtra("redirectUrl", redirectUrl);
            in.putExtra("imageUrl", imageUrl);
            in.putExtra("type", "4");
            activity.startActivity(in);
            activity.overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
        }
    }

    /**
     * Builds a horizontal bottom menu from menu_share; each item passes its own target code to
     * ShareUtil.shareMedia, the same codes shareArticle uses for where 1 to 3.
     */
    private void handleShare(final String title, final String desc, final String redirectUrl, final String imageUrl) {
        BottomDialog mBottomDialog = new BottomDialog(getActivity());
        mBottomDialog.title("分享到")
                .orientation(LinearLayout.HORIZONTAL)
                .inflateMenu(R.menu.menu_share)
                .itemClick(new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        if (item.getId() == R.id.weibo) {
                            ShareUtil.shareMedia(getActivity(), 5, title, desc, redirectUrl, imageUrl, mShareListener);
                        } else if (item.getId() == R.id.wechat) {
                            ShareUtil.shareMedia(getActivity(), 3, title, desc, redirectUrl, imageUrl, mShareListener);
                        } else if (item.getId() == R.id.moments) {
                            ShareUtil.shareMedia(getActivity(), 4, title, desc, redirectUrl, imageUrl, mShareListener);
                        }
                    }
                })
        .show();
    }


    public void hideCloseButton() {
        tv_close.setVisibility(View.GONE);
    }

    public void showCloseButton() {
        tv_close.setVisibility(View.VISIBLE);
    }
}
