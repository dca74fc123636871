/*
 * Moves the view from one screen height below its place up to its place, while fading it from 0.2
 * to full opacity, over the base class duration.
 */
package org.torbevo.animate.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import org.torbevo.animate.BaseAnimatorSet;
import org.torbevo.view.Display;

/**
 * 从屏幕底部滑上来
 */
public class SlideBottomEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationY", Display.screenHeight, 0),
                ObjectAnimator.ofFloat(target, "alpha", 0.2f, 1)
        );
    }
}
