/*
 * Static helpers for views: setting a view's size in pixels through its layout params, and
 * focusing an EditText and showing or toggling the soft keyboard through the activity's
 * InputMethodManager.
 */
package org.torbevo.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * View相关的小工具
 */
public class AyoViewLib {

    /**
     * 设置View的宽高，单位像素；还没有LayoutParams的View会得到一个新的
     */
    public static void setViewSize(View v, int width, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A view that was never attached may have no params yet, so fresh ones are made instead of
        // writing into null.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        // setLayoutParams is called even when the existing object was edited in place, because it
        // is what requests a new layout.
        v.setLayoutParams(lp);
    }

    /**
     * 让EditText获得焦点并弹出软键盘
     */
    public static void showInputMethod(Activity activity, EditText et) {
        // The EditText must be focusable and hold focus before showSoftInput, because the keyboard
        // attaches to the focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 软键盘：开着就关上，关着就打开
     */
    public static void toggleInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 for showing and HIDE_NOT_ALWAYS for hiding: a keyboard that was shown with
        // SHOW_FORCED is left open.
        if (imm != null) imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
