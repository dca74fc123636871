/*
 * Springs a view in over 700 ms. Both scales step through 0.3, 0.5, 0.9, 0.8, 0.9 and 1 in five
 * segments of about 140 ms, while alpha rises from 0.2 to 1.
 */
package org.torbevo.animate;

import android.animation.ObjectAnimator;
import android.view.View;

public class Jelly extends BaseAnimatorSet{

    {
        duration = 700;
    }

    @Override
    public void setAnimation(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1f),
                ObjectAnimator.ofFloat(target, "alpha", 0.2f, 1)
        );

    }
}
