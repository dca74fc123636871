/*
 * Turns the back key into a two-press exit. A first press outside the interval shows a hint toast
 * and consumes the key. A second press inside the interval asks the application object to exit,
 * then passes the key on. Subclasses can tune the interval and the hint through the setters.
 */
package com.torlavel.more.breaker.ui.base;

import android.view.KeyEvent;

import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * FunctionDesc:  BaseAppGeneralActivity的子类，继承此类的子Activity，再界面上点击返回键两次，可退出app
 *
 */
public abstract class BaseAppDoubleClickExitActivity extends BaseAppGeneralActivity {


    //----------------------------------双击退出应用常量---------------------------------------

    private long lastClickTime = 0;

    //----------------------------------设置给子类定制的常量-----------------------------------
    /**
     * 双击退出应用的时间间隔，默认为2s
     */
    private int exitIntervalMillis = 2000;

    /**
     * 第一次按下返回键的提示
     */
    private String exitHint = "再按一次退出程序";
    //----------------------------------基本继承方法---------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastClickTime starts at 0, so with the default interval the first press lands here.
            // With the default 2000 ms, presses at t and t+1500 ms exit, while a press at t+2500
            // ms only shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - lastClickTime) > exitIntervalMillis) {
                UIUtils.showToastSafe(exitHint);
                lastClickTime = System.currentTimeMillis();
                // Returning true consumes the key, so the activity is not finished on the first
                // press.
                return true;
            } else {
                BaseApplication.getInstance().exit(BaseAppDoubleClickExitActivity.this);
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //----------------------------------定制退出参数---------------------------------------

    public int getExitIntervalMillis() {
        return exitIntervalMillis;
    }

    /**
     * 双击返回键退出程序的间隔时间
     *
     * @param exitIntervalMillis 间隔时间
     */
    public void setExitIntervalMillis(int exitIntervalMillis) {
        this.exitIntervalMillis = exitIntervalMillis;
    }

    public String getExitHint() {
        return exitHint;
    }

    /**
     * 再次按下退出的提示
     *
     * @param exitHint 提示语
     */
    public void setExitHint(String exitHint) {
        this.exitHint = exitHint;
    }
}
