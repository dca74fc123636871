/*
 * Wraps a content view in a focusable popup with a transparent background that closes when touched
 * outside, and adds a drop-down variant that can set an animation style first.
 */
package org.torbevo.notify.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出一个View：点外面消失
 */
public class PopupWindowHelper extends PopupWindow {

    /**
     * @param fullWidth true时和屏幕一样宽，false时按contentView自己的宽度
     */
    public PopupWindowHelper(Activity activity, View contentView, boolean fullWidth) {
        // Height always wraps the content; the last argument makes the popup focusable, so it
        // takes focus while it is shown.
        super(contentView, fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * 显示在anchor下面
     * @param animationStyle 弹出动画的style，0表示没有
     */
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity, int animationStyle) {
        // Zero leaves any animation style set earlier in place rather than clearing it.
        if (animationStyle != 0) setAnimationStyle(animationStyle);
        showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
