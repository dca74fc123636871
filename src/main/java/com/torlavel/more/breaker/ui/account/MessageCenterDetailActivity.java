/*
 * Shows one message in detail. It reads the "id" extra, requests the MessageDetail API with it,
 * and fills the title and time views from the result. The HTML content is first passed through
 * SoupUtils.getNewContent and then rendered in a WebView. The page has JavaScript enabled and an
 * object registered as "imagelistner" for image taps. onDestroy tears the web view down.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.SoupUtils;
import com.pritetra.lib_base.base_widght.MyWebViewClient;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.MessageDetailBean;
import com.torlavel.more.breaker.util.JavascriptInterface2PhotoView;

public class MessageCenterDetailActivity extends BaseGeneralActivity {


    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_center_detail);
    }

    @Override
    public void init() {
        layoutTitle.setText("消息详情");
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        // id is null if the extra is missing, and it is passed to the request as is.
        String id = intent.getStringExtra("id");
        // The presenter is held only in this local, and its result comes back through
        // DetailDataView.
        UniversalPresenter detailPresenter = new UniversalPresenter(new DetailDataView(), ApiService.MessageDetail.class);
        detailPresenter.receiveData(1, id);
    }

    private class DetailDataView extends UniversalViewImpl {
        @Override
        public void showData(int reqType, Object data) {
            onDetailLoaded(reqType, (MessageDetailBean.DataBean) data);
        }

        public void onDetailLoaded(int reqType, MessageDetailBean.DataBean data) {
            // If data is null or the activity is finishing, the screen keeps its layout defaults.
            if (isFinishing() || data == null)
                return;

            //加载消息详情
            tv_title.setText(data.getTitle());
            tv_time.setText(data.getCreate_time());
            String text = data.getContent();
            // Empty content leaves the web view untouched, so only the title and time show.
            if (StringUtils.isNotEmpty(text)) {
                // JavaScript is enabled and the interface is registered before the load, because
                // WebView exposes an added interface only to pages loaded after it.
                webview.getSettings().setJavaScriptEnabled(true);
                //为图片添加点击事件
                webview.addJavascriptInterface(new JavascriptInterface2PhotoView(MessageCenterDetailActivity.this), "imagelistner");
                // A null base URL means the content loads with no origin of its own.
                webview.loadDataWithBaseURL(null, SoupUtils.getNewContent(text), "text/html", "UTF-8",null);
                webview.setWebViewClient(new MyWebViewClient(webview));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The base class's onDestroy runs first. The web view is then emptied and destroyed, and
        // the field is set to null so later null checks skip it.
        super.onDestroy();
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
            webview=null;
        }
    }

    /**
     * Wired by the view binder to the left title view.
     */
    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }
}
