/*
 * Shakes a view vertically over 1000 ms. CycleInterpolator(5) gives a fraction of sin(10πt), so
 * translationY = -10 + 20·fraction swings between -30 and 10 five times.
 */
package org.torbevo.animate.Attention;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

import org.torbevo.animate.BaseAnimatorSet;

public class ShakeVertical extends BaseAnimatorSet {

    {
        duration = 1000;
    }

    @Override public void setAnimation(View target) {
        ObjectAnimator obj = ObjectAnimator.ofFloat(target, "translationY", -10, 10);
        obj.setInterpolator(new CycleInterpolator(5));
        animatorSet.playTogether(obj);
    }
}
