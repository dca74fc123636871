/*
 * Abstract base activity. It binds ButterKnife views once the layout is set, makes the status bar
 * white with dark icons and locks the screen to portrait in windowFeature, and reports resume and
 * pause to Umeng analytics. Each start and finish helper is paired with an enter/exit animation.
 * The animation is posted to the main thread after the start or finish call, so that it replaces
 * the default transition. The NoAnim variants go through super.startActivityForResult, which
 * bypasses the animated override.
 */
package com.pritetra.lib_base.base_ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.pritetra.lib_base.R;
import com.pritetra.lib_base.base_utils.MiSystemBarTintManager;
import com.vdolrm.lrmutils.BaseFloorActivity;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public abstract class BaseActivity extends BaseFloorActivity {
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView, because the views it injects only exist
        // once the layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 设置状态栏样式，并固定为竖屏
     */
    @Override
    public void windowFeature() {
        super.windowFeature();
        /** 解决所有小米Miui手机状态栏字体颜色*/
        try {
            // MIUI status-bar tweak. A RuntimeException here is caught and printed, so the rest of
            // the styling still runs on other devices.
            MiSystemBarTintManager manager = new MiSystemBarTintManager(this);
            manager.setStatusBarDarkMode(true, this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The status bar turns white from Lollipop on; the flag below then makes its icons dark so
        // they stay visible on white.
        changeStatusBarColor();
        /**解决>=api 23 statusbar字体颜色*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            {
                Window window = getWindow();
                int flags = window.getDecorView().getSystemUiVisibility();
                int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x2000;
                // OR-ing the flag keeps the other UI-visibility flags already set on the decor
                // view.
                flags |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
            }
        }
        /**修正横竖屏问题*/
        screenPortrait();


    }

    /**
     * 更改状态栏颜色为白色
     */
    public void changeStatusBarColor() {
        //版本>=5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.white));
        }

    }

    /**
     * 关闭横竖屏切换
     */
    public void screenPortrait() {
        // The orientation is only requested when it differs from the current one.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty hook; subclasses override it to show their own no-network state.
     */
    public void showNetError() {

    }

    /**
     * 无网络提示
     */
    public void toastNoNet() {
        UIUtils.showToastSafe(R.string.neterror);
    }

    /**
     * 请求错误信息
     */
    public void netRequestError(String errorTip, boolean showErrorView) {
        UIUtils.showToastSafe(errorTip);
    }

    /**
     * 跳转Activity
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * 在activity中吧intent换成此种即可
     *
     * @param intent
     */
    public void startActivityNoAnim(Intent intent) {
        // A requestCode of -1 means no result is delivered back. The call goes through the NoAnim
        // path, so no slide animation is added.
        startActivityForResultNoAnim(intent, -1);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Runs after the start call so the slide replaces the default transition. It is skipped
        // when the activity is already finishing or VersionUtil reports below 5.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5) {
                    if (isFinishing())
                    return;
                    overridePendingTransition(R.anim.vdo_in_from_right, R.anim.vdo_out_to_left);
                }
            }
        });
    }

    public void startActivityForResultNoAnim(Intent intent, int requestCode) {
        // Calling super skips the animated override above.
        super.startActivityForResult(intent, requestCode);
    }

    public void startActivityBottomAnim(Intent intent) {
        // Starts through the NoAnim path so that only the bottom-in pair below is applied, not the
        // right-slide as well.
        startActivityNoAnim(intent);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5) {
                    if (isFinishing())
                    return;
                    overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void startActivityForResultBottomAnim(Intent intent, int requestCode) {
        // Same as startActivityBottomAnim, but with a result expected for requestCode.
        startActivityForResultNoAnim(intent, requestCode);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5) {
                    if (isFinishing())
                    return;
                    overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void startActivityForResultTopAnim(Intent intent, int requestCode) {
        // Uses the NoAnim start so that only the top-in pair applies.
        startActivityForResultNoAnim(intent, requestCode);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5) {
                    if (isFinishing())
                    return;
                    overridePendingTransition(R.anim.vdo_in_from_top, R.anim.vdo_out_to_bottom);
                }
            }
        });
    }

    public void finishAndAnimation() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // finish() runs before overridePendingTransition, because the platform applies the
                // override to the transition that was just started or finished.
                finish();
                if (VersionUtil.getAndroidVerson() >= 5) {
                    overridePendingTransition(R.anim.vdo_in_from_left, R.anim.vdo_out_to_right);
                }
            }
        });

    }

    public void finishNoAnimation() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                finish();
                if (VersionUtil.getAndroidVerson() >= 5) {
                    // Still overrides the transition, using the vdo_in_from_translate1 /
                    // vdo_out_to_translate0 pair instead of a slide.
                    overridePendingTransition(R.anim.vdo_in_from_translate1, R.anim.vdo_out_to_translate0);
                }
            }
        });
    }

    public void finishAndAnimationFromTop() {

        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                finish();
                if (VersionUtil.getAndroidVerson() >= 5) {
                    overridePendingTransition(R.anim.vdo_in_from_top, R.anim.vdo_out_to_bottom);
                }
            }
        });
    }

    //以打开新界面的方向动画结束当前activity
    public void finishAndAnimationReverse() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                finish();
                if (VersionUtil.getAndroidVerson() >= 5) {
                    // Reuses the forward-navigation pair, so the closing screen appears to move
                    // the way a newly opened one does.
                    overridePendingTransition(R.anim.vdo_in_from_right, R.anim.vdo_out_to_left);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**打开统计*/
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
