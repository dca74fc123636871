/*
 * Plays a set of property animations on a view. playOn resets the view to its unanimated state,
 * starts a fresh AnimatorSet, lets the subclass add animators to it in setAnimation, then applies
 * the duration and starts the set.
 */
package org.torbevo.animate;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 一组同时播放的属性动画：子类在setAnimation里往animatorSet加动画，playOn(view)播放
 */
public abstract class BaseAnimatorSet {

    /** 时长，毫秒 */
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View target);

    public void playOn(View target) {
        reset(target);
        // A new set each time, so animators from an earlier playOn are not added twice.
        animatorSet = new AnimatorSet();
        setAnimation(target);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /** 回到没有动画时的样子 */
    private static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
    }
}
