/*
 * Shows a web page in an HTML5WebView and ties it to native sharing, login and URL routing.
 * initView reads the URL, title and share flags from the launching Intent, adds a token to the URL
 * and builds the web view and its title bar. bundleInOnCreate then loads the page or restores its
 * saved history. Redirects and page titles come back through the H5ReloadListener callbacks, which
 * may pass the URL to SubUrlUtil or keep it as the current url. EventBus events, registered in
 * init and unregistered in onDestroy, reload the page after login and open a share dialog.
 */
package com.torlavel.more.breaker.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_widght.H5ReloadListener;
import com.pritetra.lib_base.base_widght.HTML5WebView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.CommonApi;
import com.torlavel.more.breaker.bean.parseBean.ParseUserCenterAdBean;
import com.torlavel.more.breaker.event.LoginEvent;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.util.SubUrlUtil;
import com.torlavel.more.breaker.util.TokenUrlUtil;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class H5Activity extends BaseGeneralActivity implements
        H5ReloadListener.OnH5ReloadListener {

    /**
     * Built in initView. Every later use depends on it, and several methods dereference it without
     * checking.
     */
    private HTML5WebView webView;
    private Intent intent;
    /**
     * Current page address. It starts as the Intent's URL with a token added and is replaced by
     * redirects that onH5Reload does not handle natively.
     */
    private String url = "";
    private String title = "";
    private boolean needShare = true;
    private boolean needHideTitle = false;
    private boolean needToolbar = true;
    private View backView;
    private TextView titleView;
    private ImageView shareView;
    private String shareTitle = "";
    private String shareContent = "";

    /**
     * Runs after the base setup and expects initView to have set webView and url already; if
     * webView is still null, only an error is logged. When a saved bundle exists, the web view
     * restores its history from it instead of loading url again.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void bundleInOnCreate(Bundle savedInstanceState) {
        super.bundleInOnCreate(savedInstanceState);
        if (webView == null) {
            MyLog.e("webview is null" + MyLog.printSimpleBaseInfo());
        } else {
            if (null != savedInstanceState) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(OkHttpClientManager.toServer(url));
                MyLogV2.d_net("h5页面 url=" + url);
            }
        }
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void initView() {
        intent = getIntent();
        url = intent.getStringExtra("url");
        url = TokenUrlUtil.appendToken(url);
        title = intent.getStringExtra("title");
        needShare = intent.getBooleanExtra("needShare", true);
        needHideTitle = intent.getBooleanExtra("needHideTitle", false);
        shareTitle = intent.getStringExtra("share_title");
        shareContent = intent.getStringExtra("share_content");
        MyLogV2.d_net("share_title=" + shareTitle + ",share_content=" + shareContent);
        // Later title checks still run, because an empty or "null" page title can overwrite this
        // value through onH5TitleGeted.
        if (StringUtils.isEmpty(title)) {
            title = getResources().getString(R.string.app_name);
        }
        // TokenUrlUtil can only narrow these flags: a true value may turn false, but a false
        // needShare extra is never turned on. Both must be settled before the web view is built,
        // because needToolbar goes to the constructor and needShare to setNeedShare.
        if (needToolbar) {
            needToolbar = TokenUrlUtil.shouldRefresh(url);
        }
        if (needShare) {
            needShare = TokenUrlUtil.shouldShowTitleShare(url);
        }
        webView = new HTML5WebView(this, needToolbar);
        if (webView != null) {
            backView = webView.getBackView();
            shareView = webView.getShareView();
            webView.setNeedShare(needShare);
            webView.setNeedHideTitle(needHideTitle);
        }
        setContentView(webView.getLayout());

        // Asks for daily reading points only when sharing is shown and the user is logged in.
        // ReadPointsView only logs the result.
        if (needShare && UserUtil.isLogin()) {
            new UniversalPresenter(new ReadPointsView(), CommonApi.DailyReadScoreModel.class)
                    .receiveData(1);
        }
    }

    @Override
    public void initEvent() {
        // Registers this activity as the listener that receives redirect and page-title callbacks.
        H5ReloadListener.setListener(this);
        if (shareView != null) {
            if (needShare) {
                shareView.setVisibility(View.INVISIBLE);
                shareView.setVisibility(View.VISIBLE);
                shareView.setImageResource(R.drawable.title_share);
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(H5Activity.this, ShareDialogActivity.class);
                        // The title falls back to getShareContent when no share_title extra was
                        // given. The shared link is whatever url holds at click time, which can be
                        // a redirect target.
                        intent.putExtra("title", StringUtils.isEmpty(shareTitle) ? getShareContent() : shareTitle);
                        intent.putExtra("content", getShareContent());
                        intent.putExtra("share_url", url);
                        intent.putExtra("imageUrl", "");
                        intent.putExtra("shareType4Experience", "2");
                        startActivityBottomAnim(intent);
                    }
                });
            } else {
                shareView.setVisibility(View.INVISIBLE);
            }
        }
        // The back arrow and the hardware back key both close the screen through
        // finishAndAnimation.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });
        // Offers the starting URL to SubUrlUtil, ignoring the result. onH5Reload, by contrast,
        // uses the result to decide whether url is replaced.
        SubUrlUtil.getInstance().handleUrl(this, url, -1, false, true, true, null);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        if (titleView != null) {
            updateTitle();
        }
    }

    private void updateTitle() {
        if (titleView == null) {
            return;
        }
        // The literal text "null" is treated like an empty title, and the app name is shown
        // instead.
        if (StringUtils.isNotEmpty(title) && !title.equals("null")) {
            titleView.setText(title);
        } else {
            titleView.setText(this.getResources().getString(R.string.app_name));
        }
    }

    /**
     * Picks share text in this order: the page's own title, then title, then the see_detail
     * string. For example, a page title of "null" with title "News" gives "News".
     */
    private String getShareContent() {
        String s = "";
        if (webView != null) {
            s = webView.getWebTitle();
            if (!StringUtils.isNotEmpty(s) || s.equals("null")) {
                if (StringUtils.isEmpty(title)) {
                    s = this.getResources().getString(R.string.see_detail);// 看详情
                } else {
                    s = title;
                }
            }
        } else {
            s = StringUtils.isEmpty(title) ? this.getResources().getString(R.string.see_detail) : title;
        }
        return s;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any page load in progress when the screen leaves the foreground.
        webView.stopLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a full-screen custom view and consumes the key. Otherwise it finishes
        // with the animation and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.inCustomView()) {
                webView.hideCustomView();
                return true;
            } else {
                finishAndAnimation();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {

        // The try block means a RuntimeException during teardown is only printed, so
        // super.onDestroy and the EventBus unregistration still run.
        try {
            webView.removeAllViews();
            webView.destroy();
            if (webView != null) {
                webView.reload();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onH5Reload(String url) {
        MyLogV2.i_h5("H5Activity 重定向" + url);
        // Returns true when SubUrlUtil turned the redirect into a native action. Otherwise a
        // non-empty URL that does not contain favicon.ico becomes url, so later shares and the
        // login reload use it. A redirect to ".../favicon.ico" leaves url unchanged.
        boolean b = SubUrlUtil.getInstance().handleUrl(this, url, -1, false, true, false, null);
        if (b) {
            MyLogV2.i_net("重定向触发原生操作");
        } else {
            if (StringUtils.isNotEmpty(url) && !url.contains("favicon.ico")) {
                this.url = url;
            }
        }
        return b;
    }

    @Override
    public void onH5TitleGeted(String title) {
        MyLogV2.d_net("重置标题：" + title);
        // Stores the page title the web view reported and shows it, subject to the "null" and
        // empty rules in updateTitle.
        this.title = title;
        // 更新标题
        updateTitle();
    }

    // 登录后回来重新加载
    @Subscribe
    public void onMainThread(LoginEvent arg0) {
        // Skipped while the activity is finishing. setGoBackFinishOldUrl(true) is set before
        // reloading, and the token is added again to the current url so the page loads in its
        // logged-in state.
        if (isFinishing()) {
            return;
        }
        try {
            if (webView != null) {
                webView.setGoBackFinishOldUrl(true);
                url = TokenUrlUtil.appendToken(url);
                MyLogV2.d_net("登录后回来重新加载：" + url);
                webView.loadUrl(OkHttpClientManager.toServer(url));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMainThread(ParseUserCenterAdBean aBean) {
        // Adds each key except share_content as "&key=value", in key-set order; isToken itself is
        // included.
        StringBuffer sb = new StringBuffer();
        Set<String> keySet = aBean.keySet();
        for (String key : keySet) {
            if (!key.equals("share_content")) {
                sb.append("&" + key + "=" +
                        aBean.get(key));
            }
        }
        String isToken = aBean.get("isToken");
        String finalUrl;
        // isToken "1" keeps a token in the URL, and any other value or no value strips it. For
        // example, {isToken:"1", id:"5"} on "a?x=1" yields the tokened URL followed by the pairs,
        // including "&id=5".
        if (StringUtils.isNotEmpty(isToken) && isToken.equals("1")) {
            finalUrl = TokenUrlUtil.appendToken(this.url);
        } else {
            finalUrl = TokenUrlUtil.removeToken(this.url);
        }

        if (sb.length() > 0) {
            if (finalUrl.contains("?")) {
                finalUrl = finalUrl + sb.toString();
            } else {
                // With no '?' present the suffix still starts with '&', so "a" becomes "a?&id=5".
                finalUrl = finalUrl + ("?" + sb.toString());
            }
        }
        if (StringUtils.isNotEmpty(finalUrl)) {
            // Clearing shareTitle makes the dialog title fall back to getShareContent.
            shareTitle = "";
            shareToDialog(aBean.get("share_content"), finalUrl);
        }
    }

    /**
     * 分享弹框
     */
    private void shareToDialog(String content, String url) {
        // The content falls back to getShareContent when the event gave none. Unlike the toolbar
        // button, this dialog also gets redirect=true.
        Intent intent = new Intent(this, ShareDialogActivity.class);
        intent.putExtra("title", StringUtils.isEmpty(shareTitle) ? getShareContent() : shareTitle);
        intent.putExtra("content", StringUtils.isEmpty(content) ? getShareContent() : content);
        intent.putExtra("share_url", url);
        intent.putExtra("imageUrl", "");
        intent.putExtra("redirect", true);
        intent.putExtra("shareType4Experience", "2");
        startActivityBottomAnim(intent);
    }

    /**
     * Receives the daily reading points reply. The data is only logged, and errors are ignored.
     */
    private class ReadPointsView extends UniversalViewImpl<String> {
        @Override
        public void showData(int port, String data) {
            showPoints(data);
        }

        public void showPoints(String data) {
            MyLog.e(data + "每日阅读积分");
        }

        @Override
        public void showError(String errMsg) {
        }

    }

}
