/*
 * Dialog base pinned to the bottom at full screen width that plays a slide-from-bottom animation
 * when shown.
 */
package org.torbevo.notify.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import org.torbevo.animate.SlideEnter.SlideBottomEnter;

/**
 * 从底部滑出、占满屏幕宽度的对话框
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        // Set in the constructor, so a later showAnim call replaces it.
        showAnim(new SlideBottomEnter());
    }

    /**
     * @param animateView 弹出时要配合做动画的View（这里不做，和一个参数的构造一样）
     */
    public BottomBaseDialog(Context context, View animateView) {
        this(context);
    }

    @Override
    protected float widthScale() {
        return 1f;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }
}
