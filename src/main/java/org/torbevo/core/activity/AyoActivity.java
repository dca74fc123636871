/*
 * Base activity with short helpers: id() finds a view already cast to the caller's type,
 * getActivity() returns this, and two methods decide how the content meets the system bars. On
 * KitKat and later, renderSystemBar makes the status bar translucent and tints both bars through
 * SystemBarTintManager, while enableSystemBarTakenByContent decides whether the content's root
 * view is padded clear of them. Below KitKat both do nothing.
 */
package org.torbevo.core.activity;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.torbevo.core.systembar.SystemBarTintManager;

/**
 * Description:
 * Activity基类：id()找控件，getActivity()拿自己，还管着状态栏和导航栏的颜色
 */
public class AyoActivity extends FragmentActivity {

    public Activity getActivity() {
        return this;
    }

    /**
     * findViewById without the cast at the call site.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T id(int id) {
        // The cast is unchecked: a wrong T shows up as a ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }

    /**
     * With false the content view keeps clear of the status bar (fitsSystemWindows), with true it
     * draws under it. Call it after setContentView, it works on the content's root view.
     */
    public void enableSystemBarTakenByContent(boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // android.R.id.content holds what setContentView set, as its first child; that child
            // is absent when setContentView has not run yet.
            ViewGroup content = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            View contentRoot = content.getChildAt(0);
            if (contentRoot == null) {
                return;
            }
            // With fitsSystemWindows true the root pads itself by the bar insets; with false it
            // lays out beneath them.
            contentRoot.setFitsSystemWindows(!enable);
            if (contentRoot instanceof ViewGroup) {
                ((ViewGroup) contentRoot).setClipChildren(true);
                ((ViewGroup) contentRoot).setClipToPadding(true);
            }
        }
    }

    /**
     * Makes the status bar translucent and tints it and the navigation bar with the given colours.
     */
    public void renderSystemBar(int statusBarColor, int navigateBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            //设置状态栏为透明
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);

            // The status bar tint only shows through the translucent bar set above.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(statusBarColor);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintColor(navigateBarColor);
        }
    }
}
