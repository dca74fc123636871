/*
 * Activity base whose back actions call super.onBackPressed() and then one of BaseActivity's
 * finish helpers, which sets the exit animation.
 */
package com.pritetra.lib_base.base_ui;

/**
 * 返回时带动画的Activity
 */
public abstract class BaseGeneralActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAndAnimation();
    }

    /**
     * 从top出去的动画
     */
    public void onBackPressedTopAnim() {
        super.onBackPressed();
        finishAndAnimationFromTop();
    }

    /**
     * 不使用动画返回
     */
    public void onBackPressedNoAnim() {
        super.onBackPressed();
        finishNoAnimation();
    }

}
