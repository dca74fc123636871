/*
 * A ViewFlipper set up as a vertical ticker. The constructor fixes the flip interval and a pair of
 * slide animations, and setViews replaces the rows and starts auto-flipping when there is more
 * than one row.
 */
package com.torlavel.more.breaker.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上滚动的公告栏：依次显示 setViews 给出的每一行，每 3 秒向上翻到下一行
 */
public class UpView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    public UpView(Context context) {
        this(context, null);
    }

    public UpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        // The incoming row slides in from one full height below while the outgoing row slides up
        // by its own height. Both last ANIM_MS, so the two rows move together as one upward
        // scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_MS);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * A single row stays still; two or more flip in turn.
     */
    public void setViews(List<View> views) {
        // Stopping and clearing first lets setViews be called again and again. With one row or an
        // empty list, flipping stays off.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
