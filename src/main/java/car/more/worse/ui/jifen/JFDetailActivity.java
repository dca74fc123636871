/*
 * Shows the detail of one points activity and drives its single start button through joining,
 * result and prize follow-up. onCreate loads the detail page into a WebView and, in parallel,
 * requests the structured detail. That detail is stored in jf, and refreshSubmitButton maps it to
 * the button's text and enabled state. Pressing the button asks for confirmation, and submit()
 * then posts the join request. onWin stores the JFResult in result and opens one of four prize
 * dialogs, whose callbacks below read jf and result. jf must therefore be loaded before any path
 * that reaches submit().
 */
package car.more.worse.ui.jifen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.model.bean.jifen.JFDetail;
import car.more.worse.model.bean.jifen.JFResult;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.Urls;
import car.more.worse.model.http.worker.WorkerJifen;
import car.more.worse.ui.UI;
import car.more.worse.ui.tool.InnerBrowserActivity;

import com.torlavel.more.R;

import java.util.HashMap;
import java.util.Map;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;

public class JFDetailActivity extends BaseActivityAttacher {

    private UserInfo u;
    private WebView webview;
    private ProgressBar pb_webview;
    private TextView btn_start;
    private JFDetail jf;


    /**
     * When true, every branch guarded by !test leaves the start button enabled instead of
     * disabling it.
     */
    public static boolean test = false;

    /**
     * Passes the activity id under the key "id", which onCreate reads back to build the detail URL
     * and request the detail.
     */
    public static void start(Context context, String id){
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("id", id);
        ActivityAttacher.startActivity(context, JFDetailActivity.class, sb, null);
    }

    /**
     * Confirming the start prompt is the only route from the start button to submit().
     */
    private JFPromptMgmr.Callback callbackStartConfirm = new JFPromptMgmr.Callback() {
        @Override
        public void onConfirm(String[] params) {
            submit();
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Used for the not-won prompt: confirming joins again through submit(), while cancelling
     * closes this screen.
     */
    private JFPromptMgmr.Callback callbackFail = new JFPromptMgmr.Callback() {
        @Override
        public void onConfirm(String[] params) {
            submit();
        }

        @Override
        public void onCancel() {
            finish();
        }
    };
    private JFPromptMgmr.Callback callbackWinJustCode = new JFPromptMgmr.Callback() {
        @Override
        public void onConfirm(String[] params) {
            JFHistoryActivity.start(agent.getActivity(), "dd");
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Falls back to "1" as the id when no result has been recorded yet, for example when the
     * dialog was opened before any submit.
     */
    private JFPromptMgmr.Callback callbackWinRealStuff = new JFPromptMgmr.Callback() {
        @Override
        public void onConfirm(String[] params) {
            String peId = result == null ? "1" : result.pe_id;
            JFProfileActivity.start(agent.getActivity(), peId);
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * params[0] is taken as the phone number entered in the money-card dialog and is sent with the
     * result's pe_id and two empty fields. On success it opens the history list and closes this
     * screen; on failure it hands the problem to HttpErrorHandler. The dialog created here is kept
     * in dlg, and submit() reuses it later.
     */
    private JFPromptMgmr.Callback callbackWinMoneyCard = new JFPromptMgmr.Callback() {
        @Override
        public void onConfirm(String[] params) {
            String phone = params[0];
            dlg = new LoadingDialog(agent.getActivity());
            dlg.setTitle("正在提交...");
            dlg.show();
            WorkerJifen.submitAddrInfo("收货信息", result == null ? "1" : result.pe_id, phone, "", "", new BaseHttpCallback<Boolean>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                    dlg.dismiss();
                    if(isSuccess){
                        Toaster.toastLong("提交成功!");
                        JFHistoryActivity.start(agent.getActivity(), "dd");
                        finish();
                    }else {
                        HttpErrorHandler.notifyHttpError(problem, resp);
                    }
                }
            });
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Both buttons close this screen. Confirming opens jf.thire_url in the inner browser, while
     * cancelling opens the history list instead.
     */
    private JFPromptMgmr.Callback callbackWinThirdParty = new JFPromptMgmr.Callback() {
        @Override
        public void onConfirm(String[] params) {
            finish();
            InnerBrowserActivity.start(agent.getActivity(), jf.thire_url, "");
        }

        @Override
        public void onCancel() {
            finish();
            JFHistoryActivity.start(agent.getActivity(), "dd");
        }
    };
    private JFResult result;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_detail);

        //状态栏处理
        UI.systembar(getActivity());

        //返回
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        pb_webview = (ProgressBar) findViewById(R.id.pb_webview);
        btn_start = (TextView) findViewById(R.id.btn_start);
        //Web View
        String id = (String) getIntent().getExtra("id");
        final String url = Urls.getJifenDetailUrl(id);
        System.out.println(url);
        webview = (WebView) findViewById(R.id.webview);
        initWebViewSetting();
        // Renders the WebView in software instead of on a hardware layer.
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Map<String, String> headers = new HashMap<>();
        webview.loadUrl(url, headers);
        // Hidden until the detail request returns, so it cannot be pressed while jf is still null.
        btn_start.setVisibility(View.INVISIBLE);


        //相应开始的事件
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JFPromptMgmr.alertForStart(agent.getActivity(), getAlertMessageForStart(), callbackStartConfirm);
            }
        });

        //请求活动信息
        WorkerJifen.getDetail("活动详情", id, new BaseHttpCallback<JFDetail>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, final JFDetail detail) {
                btn_start.setVisibility(View.VISIBLE);
                if(isSuccess){
                    jf = detail;

                    refreshSubmitButton(detail);
                }else {
                    if (!test) {
                        btn_start.setEnabled(false);
                        btn_start.setFocusable(false);
                        btn_start.setClickable(false);
                        btn_start.setBackgroundResource(R.drawable.sel_jf_start_disable);
                    }
                    Toaster.toastLong(resp.dataErrorReason);
                }
            }
        });


        // Debug buttons that open each prompt directly without a server result; all six are hidden
        // at the end of onCreate.
        findViewById(R.id.btn_test1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JFPromptMgmr.alertForStart(agent.getActivity(), getAlertMessageForStart(), callbackStartConfirm);
            }
        });
        findViewById(R.id.btn_test2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JFPromptMgmr.alertWinForJustCode(agent.getActivity(), "恭喜您，中奖了", "DDDDD-FFFF-EEEE-SSSS", callbackWinJustCode);
            }
        });
        findViewById(R.id.btn_test4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JFPromptMgmr.alertWinForMoneyCard(agent.getActivity(), "成功！", callbackWinMoneyCard);
            }
        });
        findViewById(R.id.btn_test5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JFPromptMgmr.alertWinForRealStuff(agent.getActivity(), "成功了！", callbackWinRealStuff);
            }
        });
        findViewById(R.id.btn_test6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JFPromptMgmr.alertWinForThridParty(agent.getActivity(), "成功了！", callbackWinThirdParty);
            }
        });
        findViewById(R.id.btn_test3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JFPromptMgmr.alertForNotWin(agent.getActivity(), callbackFail);
            }
        });

        //测试方法隐藏
        findViewById(R.id.btn_test1).setVisibility(View.GONE);
        findViewById(R.id.btn_test2).setVisibility(View.GONE);
        findViewById(R.id.btn_test3).setVisibility(View.GONE);
        findViewById(R.id.btn_test4).setVisibility(View.GONE);
        findViewById(R.id.btn_test5).setVisibility(View.GONE);
        findViewById(R.id.btn_test6).setVisibility(View.GONE);
    }

    /**
     * Checks run in a fixed order: expired first, then the third-party flag, then buy type, and
     * otherwise the lottery. For example, an expired third-party item shows the expired text,
     * because the first check wins. Only the third-party already-done branch replaces the click
     * listener, so the button opens thire_url there instead of the start prompt. onWin calls this
     * again after marking jf as won.
     */
    private void refreshSubmitButton(final JFDetail detail) {
        if(detail.isExpired()){
            btn_start.setText("已过期");
            btn_start.setEnabled(false);
            btn_start.setFocusable(false);
            btn_start.setClickable(false);
            btn_start.setBackgroundResource(R.drawable.sel_jf_start_disable);
        }
        else if(detail.isThirdPartyShow()){
            if(detail.isAlreadyDone()){
                btn_start.setText("前往兑换页面");
                btn_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InnerBrowserActivity.start(agent.getActivity(), detail.thire_url, "");
                    }
                });
            }
            else if(detail.isNotStarted()){
                btn_start.setText("敬请期待");
                if (!test) {
                    btn_start.setEnabled(false);
                    btn_start.setFocusable(false);
                    btn_start.setClickable(false);
                    btn_start.setBackgroundResource(R.drawable.sel_jf_start_enable);
                }
            } else if(detail.isRunning()){
                btn_start.setEnabled(true);
                if(detail.isTypeBuy()){
                    btn_start.setText("立即兑换");
                }else {
                    btn_start.setText("立即抽奖");
                }
            }else{
                btn_start.setText("已结束");
                if (!test) {
                    btn_start.setEnabled(false);
                    btn_start.setFocusable(false);
                    btn_start.setClickable(false);
                    btn_start.setBackgroundResource(R.drawable.sel_jf_start_disable);
                }
            }
        }
        else if(detail.isTypeBuy()){
            // For buy items the running check comes before the already-done check. An exchange
            // that is already done therefore only shows its done text while the activity is still
            // running.
            if (detail.isRunning()) {
                if(detail.isAlreadyDone()){
                    if (!test) {
                        btn_start.setEnabled(false);
                        btn_start.setFocusable(false);
                        btn_start.setClickable(false);
                        btn_start.setBackgroundResource(R.drawable.sel_jf_start_disable);
                    }
                    btn_start.setText("已兑换");
                }else{
                    btn_start.setEnabled(true);
                    btn_start.setText("立即兑换");
                }
            }
            else if(detail.isNotStarted()){
                btn_start.setText("敬请期待");
                if (!test) {
                    btn_start.setEnabled(false);
                    btn_start.setFocusable(false);
                    btn_start.setClickable(false);
                    btn_start.setBackgroundResource(R.drawable.sel_jf_start_enable);
                }
            }else{
                btn_start.setText("已结束");
                if (!test) {
                    btn_start.setEnabled(false);
                    btn_start.setFocusable(false);
                    btn_start.setClickable(false);
                    btn_start.setBackgroundResource(R.drawable.sel_jf_start_disable);
                }
            }
        }else{//抽奖
            if(detail.isAlreadyDone()){
                if (!test) {
                    btn_start.setEnabled(false);
                    btn_start.setFocusable(false);
                    btn_start.setClickable(false);
                    btn_start.setBackgroundResource(R.drawable.sel_jf_start_disable);
                }
                btn_start.setText("已抽奖");
            }else{
                btn_start.setEnabled(true);
                btn_start.setBackgroundResource(R.drawable.sel_jf_start_enable);
                btn_start.setText("立即抽奖");
            }
        }
    }

    /**
     * Requires jf, which is only set by a successful detail request. The result is handled 1000 ms
     * later through a Handler created inside onFinish, and the loading dialog stays up until then.
     * Buy items always go to onWin. Lottery items go to onWin only when jfResult.isWin(), and
     * otherwise show the not-won prompt, whose confirm calls submit() again.
     */
    protected void submit() {
        if(dlg == null){
            dlg =  new LoadingDialog(getActivity());
        }
        dlg.setTitle("请稍后...");
        dlg.show();
        WorkerJifen.submit("参加", jf.id, new BaseHttpCallback<JFResult>() {
            @Override
            public void onFinish(final boolean isSuccess, HttpProblem problem, final FailInfo resp, final JFResult jfResult) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dlg.dismiss();
                        if(isSuccess){

                            if(jf.isTypeBuy()){
                                onWin(jfResult);
                            } else{
                                if(jfResult.isWin()){
                                    onWin(jfResult);
                                } else{
                                    JFPromptMgmr.alertForNotWin(agent.getActivity(), callbackFail);
                                }
                            }
                        }else {
                            Toaster.toastLong(resp.dataErrorReason);
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Fills the three placeholders from jf. For example, points_num "100", buy type and title "X"
     * give "您是否要用100积分进行兑换X". This throws if jf is still null.
     */
    private String getAlertMessageForStart(){
            String r = "您是否要用{point}积分进行{type}{name}";
            return r.replace("{point}", jf.points_num).replace("{type}", jf.isTypeBuy() ? "兑换" : "抽奖").replace("{name}", jf.title);
    }


    /**
     * Callable from page script through the name registered in initWebViewSetting. A URL without
     * an http prefix is appended to a fixed service query. The result is only logged, and the
     * method returns false.
     */
    @JavascriptInterface
    public boolean openUrl(String url) {
        if(!url.startsWith("http")){
            url = "http://service.example/api.php?r="+ url;
        }
        System.out.println("处理超链接--" + url);
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets is_winning to "1" and redraws the button before showing a dialog. The dialog is chosen
     * in the order just-code, money card, real stuff, and otherwise third party.
     */
    public void onWin(JFResult jfResult) {
        result = jfResult;
        if(jf.isTypeBuy()){
            jf.is_winning = "1";
        }else {
            jf.is_winning = "1";
        }
        refreshSubmitButton(jf);

        String msg = "";
        if(jf.isTypeBuy()){
            msg = "兑换成功！";
        }else{
            msg = "恭喜您，中奖了！";
        }
        if(jf.isJustCode()){
            JFPromptMgmr.alertWinForJustCode(getActivity(), msg, jfResult.getCode(), callbackWinJustCode);
        }
        else if(jf.isMoneyCard()){
            JFPromptMgmr.alertWinForMoneyCard(getActivity(), msg, callbackWinMoneyCard);
        }
        else if(jf.isRealStuff()){
            JFPromptMgmr.alertWinForRealStuff(getActivity(), msg, callbackWinRealStuff);
        }
        else{
            JFPromptMgmr.alertWinForThridParty(getActivity(), msg, callbackWinThirdParty);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Feeds the page load percentage, 0 to 100, into pb_webview. onPageStarted shows and resets
     * the bar, and onPageFinished hides it.
     */
    WebChromeClient myWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            pb_webview.setProgress(progress);
        }
    };
    private LoadingDialog dlg;

    /**
     * Must run after webview is assigned and before loadUrl, so the settings, clients and script
     * bridge apply to the first page. Caching is turned off, DOM storage and JavaScript are on,
     * and the page is fitted to the screen width.
     */
    public void initWebViewSetting(){

        WebSettings settings = webview.getSettings();


        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置字体大小。  SMALLEST NORMAL LARGER
        settings.setDefaultTextEncodingName("UTF -8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setJavaScriptEnabled(true);


        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        settings.setNeedInitialFocus(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);

        //自适应网页
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式

        //缓存。
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.setDrawingCacheEnabled(false);

        settings.setJavaScriptEnabled(true);//注入js变量
        // Exposes this activity to page scripts. On recent API levels only methods marked
        // @JavascriptInterface, here openUrl, can be called.
        webview.addJavascriptInterface(this, "imageListner");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                pb_webview.setVisibility(View.VISIBLE);
                pb_webview.setProgress(0);
            }

            @SuppressLint("NewApi")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //进度条
                pb_webview.setVisibility(View.GONE);
                // Enables the button whenever a page finishes, separately from
                // refreshSubmitButton. The final enabled state therefore depends on whether the
                // page load or the detail request finishes last.
                btn_start.setEnabled(true);
            }
        });

        webview.setWebChromeClient(myWebChromeClient);
    }
}
