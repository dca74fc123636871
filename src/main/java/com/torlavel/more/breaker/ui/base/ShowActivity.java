/*
 * Splash screen that first asks for storage permission and then routes the user. A denial shows a
 * toast and closes. A grant opens the main page at once for an IM notification launch; otherwise
 * it shows the start ad if one is loaded, or falls back to the main page after a delay. The
 * original intent extras are passed on to whichever activity opens next.
 */
package com.torlavel.more.breaker.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.AdResultBean;
import com.torlavel.more.breaker.ui.AdActivity;
import com.torlavel.more.breaker.ui.MainActivity;
import com.torlavel.more.breaker.util.AppInitUtil;

public class ShowActivity extends BaseAppGeneralActivity {

    private final static int SPLASH_DELAY_MS = 1200;

    @Override
    public void initView() {
        setContentView(R.layout.activity_show);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        // Routing goes on in onStoragePermissionResult once the permission outcome arrives.
        requestWriteStoragePermission();
    }

    @Override
    public void onStoragePermissionResult(boolean granted) {
        if (granted) {
            // A launch from an IM notification skips the ad and every delay and goes straight to
            // the main page, with the notification extras passed along.
            if (getIntent() != null && getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                MyLogV2.d_general("通知栏点击IM消息进入MainActivity");
                openMainPage();
            } else {
                AdResultBean adResult = AppInitUtil.getInstance().loadAd(AppInitUtil.TYPE.START);
                if (adResult != null) {
                    openAdPage(adResult);
                } else {
                    // With no start ad, this waits 1200 ms; openAdPage(null) then adds 800 ms
                    // before opening the main page, about 2000 ms in all.
                    RxJavaUtil.delayLoad(SPLASH_DELAY_MS, new RxJavaUtil.RxCallBack() {
                        @Override
                        public void loadOver() {
                            openAdPage(null);
                        }
                    });
                }
            }
        } else {
            UIUtils.showToastSafe("已禁止使用存储权限，如需正常使用请在系统设置里打开");
            finishAndAnimation();
        }
    }

    @Override
    public void bundleInOnCreate(Bundle savedInstanceState) {

    }

    /**
     * 延迟后打开广告页，没有广告时打开主页面
     */
    private void openAdPage(final AdResultBean adResult) {
        // isFinishing is checked both before and after the 800 ms wait, so nothing is launched
        // once the splash is already closing.
        if (isFinishing()) {
            return;
        }
        RxJavaUtil.delayLoad(800, new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                if (isFinishing()) {
                    return;
                }
                if (adResult != null) {
                    Intent adIntent = new Intent(ShowActivity.this, AdActivity.class);
                    // The ad page gets a countdown of 5 plus the ad's image path and link.
                    adIntent.putExtra("time", 5);
                    adIntent.putExtra("url_pic", adResult.getPath());
                    adIntent.putExtra("url_link", adResult.getUrl_link());
                    adIntent.putExtra("title", "");
                    Intent dataIntent = getIntent();
                    if (dataIntent != null) {
                        adIntent.putExtras(dataIntent);
                    }
                    startActivity(adIntent);
                    finishNoAnimation();
                } else {
                    openMainPage();
                }
            }
        });
    }

    /**
     * 打开主页面
     */
    private void openMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            intent.putExtras(dataIntent);
        }
        startActivity(intent);
        finishNoAnimation();
    }
}
