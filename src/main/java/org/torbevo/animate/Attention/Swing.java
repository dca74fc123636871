/*
 * Wobbles a view's rotation over 1000 ms through 0, 10, -10, 6, -6, 3, -3 and 0 degrees, about 143
 * ms per step. The alpha animator keeps opacity at 1 throughout.
 */
package org.torbevo.animate.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

import org.torbevo.animate.BaseAnimatorSet;

public class Swing extends BaseAnimatorSet {

    {
        duration = 1000;
    }

    @Override public void setAnimation(View target) {

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1, 1, 1, 1, 1, 1),
                ObjectAnimator.ofFloat(target, "rotation", 0, 10, -10, 6, -6, 3, -3, 0)
                );
    }
}
