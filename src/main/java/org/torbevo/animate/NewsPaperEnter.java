/*
 * Zooms a view in from 0.1 scale, fading from 0 to 1 and spinning three full turns from 1080 to 0
 * degrees. This class sets no duration of its own.
 */
package org.torbevo.animate;

import android.animation.ObjectAnimator;
import android.view.View;

public class NewsPaperEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.1f, 0.5f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.1f, 0.5f, 1f),
                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(target, "rotation", 1080f, 720f, 360f, 0f)
        );

    }
}
