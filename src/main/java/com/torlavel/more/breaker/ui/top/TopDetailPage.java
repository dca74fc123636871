/*
 * Shows a single article's detail screen: a WebView renders the article HTML, with hot comments,
 * related articles, like, favorite and share controls around it. setTopId must be called before
 * the view is created, because onCreateView and initViews read topId to pick the local like state,
 * the cache key and the detail request. When online, initViews fetches the TopDetail, caches it
 * through Configer and hands it to loadHtml. When offline, loadCache reads the cached copy
 * instead. onPageFinished then reveals the comment and related-article sections. Favorite state is
 * kept in step through EventBus events that this fragment both posts and receives, and the
 * subscription lasts from onCreateView to onDestroyView.
 */
package com.torlavel.more.breaker.ui.top;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import car.more.worse.UserInfo;
import car.more.worse.event.CommentCreatedEvent;
import car.more.worse.event.TopFavEvent;
import car.more.worse.event.TopLikeEvent;
import car.more.worse.event.TopUnFavEvent;
import car.more.worse.model.bean.AD;
import car.more.worse.model.bean.Bonus;
import car.more.worse.model.bean.IntPoints;
import car.more.worse.model.bean.comment.CommentInfo;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.bean.top.TopDetail;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.ui.ShareDialog;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.comment.CommentListActivity;
import com.torlavel.more.breaker.ui.comment.adapter.CommentItemAdapter;
import com.torlavel.more.breaker.ui.top.adapter.RelativeAdatper;

import java.util.ArrayList;
import java.util.List;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;
import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.lang.Configer;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@SuppressLint({"JavascriptInterface", "NewApi"})
@SuppressWarnings("deprecation")
public class TopDetailPage extends Fragment implements View.OnClickListener {
    ImageView iv_top_like;
    protected ListView lv_comment_hot;
    private String topId;
    // Holds the hot comments from the last successful load. It starts as an empty list, so
    // onPageFinished's non-empty check simply keeps the comment block hidden when no comments
    // arrived.
    List<CommentInfo> comments = new ArrayList<>();
    protected View tv_nonsense;
    private LinearLayout ll_Comment_isTo;
    protected View v_line;
    ScrollView sl_scroll;
    private LinearLayout ll_relative;
    private LinearLayout ll_comment_all;
    private View view;

    // Set by a successful fetch or by loadCache, and null until then. Every click handler either
    // checks it or depends on it having been loaded.
    private TopDetail topDetail;
    private AD banner;
    private ListView lv_relatives;

    // This client is never passed to the WebView. The one actually installed is the anonymous
    // client in initWebViewSetting.
    WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    public void setTopId(String topId) {
        this.topId = topId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Returns null until onCreateView has inflated the layout, instead of throwing on a missing
    // root.
    private View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The inflated root is kept in the view field so that the private findViewById helper and
        // the later async callbacks can look up children.
        view = inflater.inflate(R.layout.fragment_per_articel_detail, null);
        // pb_webview must be assigned before initViews runs, because the online branch of
        // initViews shows the bar and sets its progress right away.
        pb_webview = (ProgressBar) findViewById(R.id.pb_webview);
        // initViews assigns lv_comment_hot and webView and may start the network request. Views it
        // does not assign are only read later, inside asynchronous callbacks.
        initViews();
        sl_scroll = (ScrollView) view.findViewById(R.id.sl_scroll);
        v_line=view.findViewById(R.id.v_line);
        tv_nonsense=view.findViewById(R.id.tv_nonsense);
        ll_Comment_isTo = (LinearLayout) view.findViewById(R.id.ll_Comment_isTo);
        // The comment block starts hidden. It is shown only when loaded comments exist: right
        // after the fetch for the list itself, and again in onPageFinished together with its
        // separators.
        lv_comment_hot.setVisibility(View.GONE);

        tv_nonsense.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        ll_Comment_isTo.setVisibility(View.GONE);
        ll_relative = (LinearLayout) view.findViewById(R.id.ll_relative);
        lv_cars = (ListView) view.findViewById(R.id.lv_cars);
        lv_relatives = (ListView) view.findViewById(R.id.lv_relatives);
        ll_comment_all = (LinearLayout) view.findViewById(R.id.ll_comment_goall);
        ll_comment_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses topDetail.id, so this handler depends on a detail having been loaded first.
                // The hot-comment handlers in initViews use topId instead.
                CommentListActivity.start(getActivity(), topDetail.id, 0);
            }
        });
        lv_relatives.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes straight into relatedArticle, the same list that
                // onPageFinished passes to RelativeAdatper, so list rows and articles line up.
                Top r = topDetail.relatedArticle.get(i);
                TopDetailActivity.start(getActivity(), r.id, r);
            }
        });

        // The favorite toggle. clickFav chooses between mark and unmark from the loaded detail's
        // current state.
        ImageView iv_fav2 = (ImageView) findViewById(R.id.iv_fav2);
        iv_fav2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFav();
            }
        });

        // Registered here and unregistered in onDestroyView, so the onReceive handlers only fire
        // while this view exists.
        EventBus.getDefault().register(this);


        //喜欢
        rl_like = (RelativeLayout) findViewById(R.id.rl_like);
        // The initial like appearance comes from the locally stored like set (Config.top). After a
        // successful fetch, initViews overwrites it with the server's isHandle value.
        iv_top_like = (ImageView) findViewById(R.id.iv_top_like);
        tv_top_like = (TextView) findViewById(R.id.tv_top_like);
        tv_top_like_num = (TextView) findViewById(R.id.tv_top_like_num);

        //判断是否被我点赞
        if (!Config.top.isTopLike(topId)) {
            iv_top_like.setImageResource(R.drawable.btn_like_pre);
            tv_top_like.setTextColor(Color.parseColor("#999999"));
            tv_top_like_num.setTextColor(Color.parseColor("#999999"));
        } else {
            iv_top_like.setImageResource(R.drawable.btn_like);
            tv_top_like.setTextColor(Color.parseColor("#30aafe"));
            tv_top_like_num.setTextColor(Color.parseColor("#30aafe"));
        }
        // clickLike requires a logged-in user and a loaded detail before it changes anything.
        rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLike();
            }
        });

        //分享
        ImageView iv_wx = (ImageView) findViewById(R.id.iv_wx);
        // The three share buttons pass where codes 1, 2 and 3 to shareArticle. Each code maps to
        // one ShareUtil platform constant there.
        ImageView iv_timeline = (ImageView) findViewById(R.id.iv_timeline);
        ImageView iv_weibo = (ImageView) findViewById(R.id.iv_weibo);
        iv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareArticle(getActivity(),1);
            }
        });
        iv_timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareArticle(getActivity(),2);
            }
        });
        iv_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareArticle(getActivity(),3);
            }
        });



        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCreatedEvent e) {
    }

    // Destroys the WebView and ends the EventBus subscription that began in onCreateView. The two
    // calls are paired with that method, not with onCreate.
    @Override
    public void onDestroyView() {
        webView.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void initViews() {

        // Tapping any hot comment or the newest-comments header opens the full list with topId, so
        // the list works even before topDetail is loaded.
        lv_comment_hot = (ListView) view.findViewById(R.id.lv_comment_hot);
        lv_comment_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CommentListActivity.start(getActivity(), TopDetailPage.this.topId, 0);
            }
        });
        //最新评论跳转
        View ll_comment_new = (View) view.findViewById(R.id.ll_comment_new);
        ll_comment_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentListActivity.start(getActivity(), TopDetailPage.this.topId, 0);
            }
        });

        // Must come before the load below, because it assigns webView and installs the clients
        // that loadHtml relies on.
        initWebViewSetting();
        if (!NetWorkUtils.isConnected(getActivity())) {
            // The cached load is posted about 100 ms later instead of run inline, so it happens
            // after onCreateView has returned and the remaining views have been looked up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCache();
                }
            }, 100);
        } else {

            // The bar is set to 10 at once so some progress shows during the HTTP request.
            // WebChromeClient then drives it once the HTML starts rendering.
            pb_webview.setVisibility(View.VISIBLE);
            pb_webview.setProgress(10);

            WorkerTop.getArticleDetail("获取文章详情", topId, new BaseHttpCallback<TopDetail>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, final TopDetail t) {
                    if (isSuccess) {
                        UmengDotUtil.getInstance().clickSearchResult(getActivity(),"","",topId, t.articleTitle);

                        // Stored before anything else reads it, so that the cache write, loadHtml
                        // and the later click handlers all see the new detail.
                        topDetail = t;

                        // The comment list is replaced only when the response carries comments. An
                        // empty response leaves the previous list, initially empty, in place.
                        if (Lang.isNotEmpty(t.news_comment)) {
                            comments = t.news_comment;
                            CommentItemAdapter m = new CommentItemAdapter(getActivity(), comments);
                            lv_comment_hot.setAdapter(m);
                            lv_comment_hot.setVisibility(View.VISIBLE);
                        }



                        try {
                            // Written under the same key that loadCache reads, so the next offline
                            // visit to this article can render this copy. A failed write is only
                            // logged.
                            Configer.putObject("正文" + topId, topDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // loadHtml throws if the body is null, so the exception is caught here and
                        // the rest of the callback still updates the like and favorite state.
                        if (topDetail != null) {
                            try {
                                loadHtml(topDetail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        //喜欢的状态
                        if (t.isHandle==0) {
                            // Server state wins over the local like set read in onCreateView:
                            // isHandle 0 shows the unliked look, and any other value shows the
                            // liked one.
                            iv_top_like.setImageResource(R.drawable.btn_like_pre);
                            tv_top_like.setTextColor(Color.parseColor("#999999"));
                            tv_top_like_num.setTextColor(Color.parseColor("#999999"));
                        } else {
                            iv_top_like.setImageResource(R.drawable.btn_like);
                            tv_top_like.setTextColor(Color.parseColor("#30aafe"));
                            tv_top_like_num.setTextColor(Color.parseColor("#30aafe"));
                        }
                        // Lang.toInt converts the server's string count, which is then formatted
                        // with the W rule below.
                        int like_num = Lang.toInt(t.zanNum);
                        //收藏的状态
                        if (t.isCollect==1){
                            // Collect state goes out as an event, not as a direct update. This
                            // fragment receives it in onReceive, which updates topDetail.isCollect
                            // through refreshFavStatus, and any other subscriber matching the
                            // topId does the same.
                            TopFavEvent e=new TopFavEvent();
                            e.topId = TopDetailPage.this.topId;
                            EventBus.getDefault().post(e);
                        }else{
                            TopUnFavEvent e=new TopUnFavEvent();
                            e.topId = TopDetailPage.this.topId;
                            EventBus.getDefault().post(e);
                        }

                        // Counts up to 999 are shown as is. Larger counts are divided by 10000 and
                        // shown to two decimals with trailing zeros dropped: 12345 gives 1.2345,
                        // then "1.23", then "1.23W". 20000 gives "2.00", then "2", then "2W".
                        tv_top_like_num.setText(like_num > 999 ? subZeroAndDot(""+ String.format("%.2f", (double) (like_num / 10000.0d))) + "W" : "" + like_num);

                    } else {
                        HttpErrorHandler.notifyHttpError(problem, resp);
                    }
                }
            });



        }
    }

    // Strips trailing zeros, then a bare trailing dot, but only when the string has a dot after
    // position 0. For example "1.50" becomes "1.5" and "2.00" becomes "2", while "100" stays as it
    // is because it has no dot.
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            // With the $ anchor, the lazy quantifier still has to reach the end of the string, so
            // every trailing zero is removed in one pass.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    private boolean isJsonString(String str) {
        return Lang.isNotEmpty(str) && str.startsWith("{");
    }

    @SuppressLint("NewApi")
    protected void loadHtml(TopDetail detail) throws JSONException {


        //读取正文
        String content = detail.body;


        // Adds a script before the closing body tag. It defines a_click, which passes a link's
        // href to openUrl on the object registered as imageListner, and returns false when that
        // call gives a falsy value so the click's default navigation is cancelled.
        content = content.replace("</body>", "<script>"
                + "function a_click(obj){"
                + "var status = window.imageListner.openUrl(obj.getAttribute('href'));"
                + " if(!status) return false;"
                + "}"
                + "</script>"
                + "</body>");
        // Every "<a " tag gets an onclick that routes through a_click. Anchors written without a
        // following space are left unchanged.
        content = content.replace("<a ", "<a onclick='return a_click(this); ' ");
        // Only a body tag followed by a space is given the background style. A bare "<body>" is
        // not matched.
        content = content.replace("<body ", "<body style='background:#f8f8f8' ");

        //往  webView 中添加js
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Registered again here because shouldOverrideUrlLoading removes both interfaces
            // whenever the WebView navigates to a URL. Reloading article content brings the bridge
            // back.
            webView.addJavascriptInterface(this, "imageListner");
            webView.addJavascriptInterface(this, "android");
        }
        // The content is loaded from a string with an empty base URL. Links inside it therefore go
        // through a_click and shouldOverrideUrlLoading, not a real page origin.
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");


    }

    // Forwards the fragment's resume and pause to the WebView so page activity follows the
    // fragment lifecycle.
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onClick(View view) {

    }

    // Reachable from page script through both registered names. It only shows a toast.
    @JavascriptInterface
    public void openImage(String url) {
        Toaster.toastShort("读图模式需要url和urls");
    }

    // Finds the WebView and configures it: JavaScript and DOM storage on, no HTTP cache for loads,
    // wide viewport with overview mode, and no saved form data or passwords.
    public void initWebViewSetting() {
        webView = (WebView) view.findViewById(R.id.wv_webView);


        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setNeedInitialFocus(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true); // 开启缓存功能
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setDrawingCacheEnabled(false);
        settings.setJavaScriptEnabled(true);

        // The JavaScript bridge is added only on API 17 and above. Below that the page runs with
        // no bridge at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "imageListner");
            webView.addJavascriptInterface(this, "android");
        }
        webView.setWebViewClient(new WebViewClient() {

            // Every URL navigation first removes both bridge names, so only loadHtml content has
            // them. The URL is then loaded in the same WebView, and returning true tells the
            // WebView the load was handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.removeJavascriptInterface("imageListner");
                view.removeJavascriptInterface("android");
                view.loadUrl(url);
                return true;
            }

            @Override
            @SuppressLint("NewApi")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs after each page load. Comment, separator and related sections are revealed
                // only at this point, so they don't appear above half-rendered article text.
                pb_webview.setVisibility(View.GONE);
                // 有热评的时候显示横线和"----"
                if (Lang.isNotEmpty(comments)) {
                    lv_comment_hot.setVisibility(View.VISIBLE);
                    tv_nonsense.setVisibility(View.VISIBLE);
                    ll_Comment_isTo.setVisibility(View.VISIBLE);
                    v_line.setVisibility(View.VISIBLE);
                }
                //相关文章
                ll_relative.setVisibility(View.VISIBLE);
                // Reads topDetail.relatedArticle, which relies on topDetail being set. Both
                // loadHtml callers set it before loading.
                View ll_relative_30 = findViewById(R.id.ll_relateve_30);
                // The related-articles header and list are shown only when the article has related
                // items. Otherwise the header row stays hidden.
                if (Lang.isNotEmpty(topDetail.relatedArticle)) {
                    ll_relative_30.setVisibility(View.VISIBLE);
                    lv_relatives.setAdapter(new RelativeAdatper(getActivity(), topDetail.relatedArticle));
                } else {
                    ll_relative_30.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb_webview.setVisibility(View.VISIBLE);

            }

        });

        // Progress updates drive the bar and also make the related section container visible while
        // rendering is still under way.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb_webview.setProgress(newProgress);
                ll_relative.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // hideCustomView runs only when mCustomView is non-null.
        if (inCustomView()) {
            hideCustomView();
        }
    }

    WebChromeClient.CustomViewCallback customViewCallback;
    private View mCustomView;

    public boolean inCustomView() {
        return (mCustomView != null);
    }

    public void hideCustomView() {
    }


    private WebView webView;
    ProgressBar pb_webview;

    // Needs network and a loaded topDetail. A null topDetail throws inside the try, and the catch
    // shows a toast. Each of the four share fields must be non-empty, and the first empty one
    // stops the share with its own toast.
    public void shareArticle(Activity activity,int where) {
        if (!NetWorkUtils.isConnected(activity)) {
            Toaster.toastShort("请检查网络连接");
            return;
        }
        try {
            String imageUrl = topDetail.shareIcon;
            String title= topDetail.shareTitle;
            String text= topDetail.shareDesc;
            String redirecturl= topDetail.shareUrl;
            Log.i("share--","====="+ imageUrl +"======"+title+"====="+text+"====="+redirecturl);
            if (Lang.isEmpty(imageUrl)) {
                Toaster.toastShort("封面图不对");
                return;
            }
            if (Lang.isEmpty(title)) {
                Toaster.toastShort("title不对");
                return;
            }
            if (Lang.isEmpty(text)) {
                Toaster.toastShort("text不对");
                return;
            }
            if (Lang.isEmpty(redirecturl)) {
                Toaster.toastShort("redirecturl不对");
                return;
            }
            // where 0 opens ShareDialog through handleShare2 with an empty id. Codes 1, 2 and 3
            // call ShareUtil directly with platform constants 3, 4 and 5, the same constants
            // handleShare maps to its wechat, moments and weibo items. Any other code does
            // nothing.
            if(where==0){
                handleShare2(activity, title, text, redirecturl, imageUrl, "");
            }else if(where==1){
                ShareUtil.shareMedia(getActivity(),3,title, text, redirecturl,imageUrl, mShareListener);
            }else if(where==2){
                ShareUtil.shareMedia(getActivity(),4, title, text, redirecturl,imageUrl, mShareListener);
            }else if(where==3){
                ShareUtil.shareMedia(getActivity(),5,title, text, redirecturl,imageUrl, mShareListener);
            }

        } catch (Exception e) {
            Toaster.toastShort("稍等...");
            e.printStackTrace();
        }



    }

    // Shared by shareArticle and handleShare, so every share reports its outcome through these
    // three toasts.
    ShareListener mShareListener=new ShareListener() {
        @Override
        public void shareSuccess() {
            // 分享成功的回调
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
            // After a successful share, completion is reported for topId with value "1". Only a
            // failed request is surfaced, through HttpErrorHandler. The returned IntPoints value
            // is not used.
            WorkerTop.getShareComplate("分享成功", topId, "1", new BaseHttpCallback<IntPoints>() {

                @Override
                public void onFinish(boolean isSuccess, HttpProblem httpProblem, FailInfo resp, IntPoints intPoints) {
                    if (!isSuccess) {
                        HttpErrorHandler.notifyHttpError(httpProblem, resp);
                    }
                }
            });
        }

        @Override
        public void shareFailure(Exception e) {
            // 分享失败的回调
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void shareCancel() {
            // 分享取消的回调
            Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    RelativeLayout rl_like;

    // Static and null-safe on the activity. It packs the share fields into extras for ShareDialog,
    // with type fixed to "1", and opens it with a slide-from-bottom animation.
    private static void handleShare2(Activity activity, String title, String desc, String redirectUrl, String imageUrl, String textId) {
        if (activity != null) {
            Intent in = new Intent(activity, ShareDialog.class);
            in.putExtra("id", textId);
            in.putExtra("title", title);
            in.putExtra("desc", desc);
            in.putExtra("redirectUrl", redirectUrl);
            in.putExtra("imageUrl", imageUrl);
            in.putExtra("type", "1");
            activity.startActivity(in);
            activity.overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);

        }
    }

    // Shows a bottom-sheet menu and maps each item id to a ShareUtil platform constant. Unknown
    // item ids are ignored.
    private void handleShare(final String title, final String desc, final String redirectUrl, final String imageUrl) {
        new BottomDialog(getActivity())
                .title("分享到")
                .orientation(0)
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

    TextView tv_top_like;
    TextView tv_top_like_num;
    private ListView lv_cars;

    // On success it loads the stored UserInfo, replaces its points total with the returned total
    // and saves it back. A failure leaves the stored user untouched.
    private BaseHttpCallback<Bonus> shareBonusCallback = new BaseHttpCallback<Bonus>() {

        @Override
        public void onFinish(boolean isSuccess, HttpProblem httpProblem, FailInfo resp, Bonus t) {
            if (isSuccess) {
                UserInfo u = new UserInfo();
                u.load();
                u.points_nums = "" + t.total;//更新总积分
                u.save();
            }
        }

    };

    // The offline path. It reads the detail saved by a successful fetch under the same "正文" plus
    // topId key. topDetail is assigned even when nothing is cached, so the click handlers still
    // see null and do nothing.
    private void loadCache() {

        TopDetail article = Configer.getObject("正文" + topId, TopDetail.class);
        topDetail = article;
        if (article != null) {
            try {
                // As on the online path, any exception while building the HTML is only logged.
                loadHtml(article);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toaster.toastShort("请检查网络连接");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent e) {
        // Events for other articles are ignored, and a null topId never matches. This fragment
        // also receives the events it posts itself.
        if (topId != null && topId.equals(e.topId)) {
            refreshFavStatus(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent e) {
        if (topId != null && topId.equals(e.topId)) {
            refreshFavStatus(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopLikeEvent e) {
    }

    // Updates only the in-memory isCollect flag, which clickFav reads through isFav(). Nothing
    // happens before the detail is loaded.
    public void refreshFavStatus(boolean isFav) {
        if (topDetail != null) {
            topDetail.isCollect = isFav ? 1 : 0;
        }
    }

    private void clickFav() {
        if (topDetail == null) {
            return;
        }
        // The toggle direction comes from the loaded detail. The local flag changes only after the
        // server confirms, first through refreshFavStatus and again when this fragment receives
        // its own event, and both calls set the same value.
        if (!topDetail.isFav()) {
            WorkerTop.markFav("收藏", topId, new BaseHttpCallback<Boolean>() {

                @Override
                public void onFinish(boolean isSuccess, HttpProblem httpProblem, FailInfo resp, Boolean aBoolean) {
                    if (isSuccess) {
                        refreshFavStatus(true);

                        TopFavEvent e = new TopFavEvent();
                        e.topId = TopDetailPage.this.topId;
                        EventBus.getDefault().post(e);
                        Toaster.toastShort("收藏成功");
                    } else {
                        // On failure the toast shows the server's dataErrorReason from resp.
                        Toaster.toastShort(resp.dataErrorReason);
                    }
                }
            });
        } else {
            WorkerTop.markUnFav("反收藏", topId, new BaseHttpCallback<Boolean>() {

                @Override
                public void onFinish(boolean isSuccess, HttpProblem httpProblem, FailInfo resp, Boolean aBoolean) {
                    if (isSuccess) {
                        refreshFavStatus(false);

                        TopUnFavEvent e = new TopUnFavEvent();
                        e.topId = TopDetailPage.this.topId;
                        EventBus.getDefault().post(e);
                        Toaster.toastShort("取消收藏");
                    } else {
                        Toaster.toastShort(resp.dataErrorReason);
                    }
                }
            });

        }
    }

    public void clickLike() {
        // Logged-out users are sent to login before any state changes. The topDetail check comes
        // second, so login is required even before the article has loaded.
        if (!UserInfo.currentUser().isLogin()) {
            Toaster.toastShort("请先登录");
            LoginActivity.start(getActivity());
            return;
        }
        if (topDetail == null) {
            return;
        }

        // The like is applied at once: isHandle, the local like set, the colors and the count all
        // change before the request is sent. The request result only decides whether a
        // TopLikeEvent is posted, and the local state set here stays either way.
        if (!topDetail.isLike()) {
            //最终文章点赞
            topDetail.isHandle = 1;
            //本地文章点赞
            Config.top.addTopLike(topId);
            iv_top_like.setImageResource(R.drawable.btn_like);
            tv_top_like.setTextColor(Color.parseColor("#30aafe"));
            tv_top_like_num.setTextColor(Color.parseColor("#30aafe"));
            // zanNum itself is not changed. The shown value is the server count plus one,
            // formatted with the same W rule used after loading.
            int like_num = Lang.toInt(topDetail.zanNum) + 1;
            tv_top_like_num.setText(like_num > 999 ? subZeroAndDot(""+ String.format("%.2f", (double) (like_num / 10000.0d))) + "W" : "" + like_num);
            WorkerTop.markLike("like", topId, new BaseHttpCallback<Boolean>() {

                @Override
                public void onFinish(boolean isSuccess, HttpProblem httpProblem, FailInfo resp, Boolean aBoolean) {
                    if (isSuccess) {
                        TopLikeEvent e = new TopLikeEvent();
                        e.topId = TopDetailPage.this.topId;
                        EventBus.getDefault().post(e);
                    }
                }
            });
        } else {

            Toaster.toastShort("已赞");
        }

    }


}
