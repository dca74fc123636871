/*
 * Runs a social share through the Umeng ShareAction API and, after a successful share by a
 * logged-in user, sends a daily share-score request. share3 picks the image, fills in a default
 * title and text, and attaches a listener whose success path calls addSharePoints. That method's
 * presenter passes the reply to SharePointsView, which posts a ShareScoreEvent on EventBus whether
 * the request succeeds or fails. The helper is a lazily created singleton and keeps no state
 * between shares.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.CommonApi.DailyShareScoreModel;
import com.torlavel.more.breaker.event.ShareScoreEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享帮助类
 */

public class ShareHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ShareHelper instance;

    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    public void share3(final Activity activity, SHARE_MEDIA platform, String title,
                       String description, String url, String img, final String second_modular,
                       final String platform_code) {

        UMImage image;
        // Only a non-empty URL starting with "http" (so "https" too) that is not the literal text
        // "null" is used as a remote image; anything else, such as a local path, falls back to the
        // bundled share_icon_square.
        if (!TextUtils.isEmpty(img) && !img.equals("null") && (img.startsWith("http"))) {
            image = new UMImage(UIUtils.getContext(), img);//网络图片
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(UIUtils.getResources(), R.drawable.share_icon_square);
            image = new UMImage(UIUtils.getContext(), bmp);//默认图片
        }

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                MyLog.d(platform + " 分享成功啦");

                // Score points are asked for only after a success and only for a logged-in user;
                // errors and cancels never ask for them.
                if (UserUtil.isLogin()) {
                    addSharePoints(second_modular, platform_code);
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


        // The order matters because description copies title before the title default is applied:
        // a title "A" with no description shares "A" as the text, while an empty title and an
        // empty description both end up with their defaults.
        if (description == null || description.length() == 0) {
            description = title;
        }

        if (StringUtils.isEmpty(title)) {
            title = UIUtils.getResources().getString(R.string.share_default_title);
        }

        if (StringUtils.isEmpty(description)) {
            description = UIUtils.getResources().getString(R.string.share_default_content);
        }

        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .withTitle(title).withTargetUrl(url)
                .withMedia(image)
                .withText(description);

        // This only starts the share; the outcome arrives later on umShareListener.
        shareAction.share();
    }


    private void addSharePoints(String second_modular, String platform_code) {
        // Each call builds a new presenter and view, and sends request code 1 with the module and
        // platform code.
        new UniversalPresenter(new SharePointsView(), DailyShareScoreModel.class)
                .receiveData(1, second_modular, platform_code);
    }


    private class SharePointsView extends UniversalViewImpl {
        @Override
        public void showData(int what, Object orig) {
            // The reply is cast to String, so a reply of any other type would throw
            // ClassCastException here.
            onSharePointsAdded(what, (String) orig);
        }

        @Override
        public void showError(String error) {
            EventBus.getDefault().post(new ShareScoreEvent());
        }


        public void onSharePointsAdded(int what, String orig) {
            MyLog.e(orig + "每日分享积分");

            EventBus.getDefault().post(new ShareScoreEvent());
        }
    }

}
