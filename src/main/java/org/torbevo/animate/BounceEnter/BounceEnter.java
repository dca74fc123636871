/*
 * Pops a view in over 700 ms. Alpha reaches 1 after the first third, about 233 ms, while both
 * scales go from 0.5 to 1.05, then 0.95, then 1.
 */
package org.torbevo.animate.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import org.torbevo.animate.BaseAnimatorSet;

public class BounceEnter extends BaseAnimatorSet {
    {
        duration = 700;
    }

    @Override
    public void setAnimation(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1.05f, 0.95f, 1f)
        );

    }
}
