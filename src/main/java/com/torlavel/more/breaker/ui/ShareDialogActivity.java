/*
 * Implements a share sheet: the caller passes the title, text, link, image, a points type and an
 * id as intent extras, which initEvent copies into fields. Tapping a platform icon optionally
 * records a tracking event and then hands every field to ShareHelper.share3. Tapping copy puts the
 * link on the clipboard. The cancel text or the root view closes the sheet with the top animation.
 * onActivityResult forwards results to UMShareAPI, and shareByUmeng builds a Umeng ShareAction
 * directly with fallbacks for a missing image, title or text. After a successful Umeng share by a
 * logged-in user, it requests share points through a UniversalPresenter.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.ClipboardManagerUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.CommonApi;
import com.torlavel.more.breaker.util.ShareHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;

/**
 * @Package: com.torlavel.more.breaker.ui
 * @Description: 分享dialog
 */
public class ShareDialogActivity extends BaseGeneralActivity {

    /**
     * Each field is overwritten in initEvent with getStringExtra, which yields null for any extra
     * the caller did not supply.
     */
    private String imageUrl = ""; //图片地址
    private String title = ""; //分享内容的标题
    private String content = ""; //分享内容的文字
    private String shareUrl = ""; //分享的超链接
    private String shareType4Experience = ""; //分享要积分时候的type
    private String shareId = "";//分享id

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_dialog);
    }

    @Override
    public void windowFeature() {
        //禁止横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        shareUrl = intent.getStringExtra("share_url");
        imageUrl = intent.getStringExtra("imageUrl");
        shareType4Experience = intent.getStringExtra("shareType4Experience");
        shareId = intent.getStringExtra("share_id");
        // Logs the link being shared, as received from the intent.
        MyLogV2.d_net("分享：url=" + shareUrl);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressedTopAnim();
    }

    @OnClick({R.id.view_root, R.id.imv_share_qq, R.id.imv_share_wechat, R.id.imv_share_wechat_circle, R.id.imv_share_weibo, R.id.tv_cancel, R.id.imv_share_qqzone, R.id.imv_share_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: //取消分享
            case R.id.view_root:
                finishAndAnimationFromTop();
                break;

            case R.id.imv_share_qq: //QQ分享
                // The tracking event fires only when the link equals the download page constant;
                // calling equals on the constant means a null shareUrl just skips tracking.
                if (Constant.url_h5_download.equals(shareUrl)) {
                    UmengEventTracker.getInstance()
                            .trackTypeV(this, "QQ好友");
                }
                share2(SHARE_MEDIA.QQ);
                break;
            case R.id.imv_share_wechat: //微信分享
                if (Constant.url_h5_download.equals(shareUrl)) {
                    UmengEventTracker.getInstance()
                            .trackTypeV(this, "微信好友");
                }
                share2(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.imv_share_wechat_circle: //微信朋友圈分享
                if (Constant.url_h5_download.equals(shareUrl)) {
                    UmengEventTracker.getInstance()
                            .trackTypeV(this, "微信朋友圈");
                }
                share2(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.imv_share_weibo: //新浪微博分享
                if (Constant.url_h5_download.equals(shareUrl)) {
                    UmengEventTracker.getInstance()
                            .trackTypeV(this, "新浪微博");
                }
                share2(SHARE_MEDIA.SINA);
                break;
            case R.id.imv_share_qqzone: //qq空间分享
                if (Constant.url_h5_download.equals(shareUrl)) {
                    UmengEventTracker.getInstance()
                            .trackTypeV(this, "QQ空间");
                }
                share2(SHARE_MEDIA.QZONE);
                break;
            case R.id.imv_share_copy: //复制链接
                // copyToClipboard reports success or failure as a boolean, and each outcome gets
                // its own toast; the sheet stays open either way.
                if (ClipboardManagerUtil.copyToClipboard(this, shareUrl)) {
                    UIUtils.showToastSafe("链接已复制到剪贴板");
                } else {
                    UIUtils.showToastSafe("复制失败");
                }
                break;
        }
    }

    /**
     * The sheet stays open after the call; share3 receives all six fields plus this activity and
     * the chosen platform.
     */
    private void share2(SHARE_MEDIA platform) {
        ShareHelper.getInstance()
                .share3(ShareDialogActivity.this, platform, title, content, shareUrl, imageUrl, shareType4Experience, shareId);
    }

    private void shareByUmeng(SHARE_MEDIA platform) {

        UMImage thumb = null;
        // A remote image is used only when the URL is non-empty, is not the literal text "null",
        // and starts with "http" (which also covers https); anything else falls back to a bundled
        // square icon bitmap.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equals("null") && imageUrl.startsWith("http")) {
            thumb = new UMImage(this, imageUrl);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon_square);
            thumb = new UMImage(this, bmp);
        }

        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                MyLog.d(platform + " 分享成功啦");
                // Points are requested only for a logged-in user and only on success; errors show
                // a toast, and a cancel just logs.
                if (UserUtil.isLogin()) {
                    //分享赠送积分接口
                    requestSharePoints(shareType4Experience);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                MyLog.d(platform + " 分享出错啦");
                UIUtils.showToastSafe("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                MyLog.d(platform + " 分享取消啦");
            }
        };

        String titleStr = title;
        // The text falls back to the title before the title gets its own default. With title "A"
        // and content "", both read "A". With both empty, the title becomes share_default_title
        // and the text becomes share_default_content.
        String contentStr = (content == null || content.length() == 0) ? titleStr : content;
        if (StringUtils.isEmpty(titleStr)) {
            titleStr = getResources().getString(R.string.share_default_title);
        }
        if (StringUtils.isEmpty(contentStr)) {
            contentStr = getResources().getString(R.string.share_default_content);
        }
        new ShareAction(this)
                .setPlatform(platform)
                .setCallback(shareListener)
                .withTitle(titleStr)
                .withTargetUrl(shareUrl)
                .withMedia(thumb)
                .withText(contentStr)
                .share();
    }

    /**
     * 分享赠送积分接口
     */
    private void requestSharePoints(String shareType) {
        // A fresh presenter is built per request, with SharePointsView receiving its result.
        UniversalPresenter universalPresenter =
                new UniversalPresenter(new SharePointsView(), CommonApi.DailyShareScoreModel.class);
        // Flag 1 tags this request, and the flag comes back to showData; the points type and share
        // id are the request arguments.
        universalPresenter.receiveData(1, shareType, shareId);
    }

    private class SharePointsView extends UniversalViewImpl {
        @Override
        public void showData(int flag, Object data) {
            // The result is cast to String, so the model must deliver a String or this cast throws
            // ClassCastException.
            showSharePoints(flag, (String) data);
        }

        @Override
        public void showError(String msg) {
        }

        public void showSharePoints(int flag, String data) {
            // The result is only logged; nothing is shown to the user.
            MyLog.e(data + "每日分享积分");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Platform apps return here after sharing; UMShareAPI needs these results to invoke share
        // callbacks, and any exception is printed rather than crashing the sheet.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(ShareDialogActivity.this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
