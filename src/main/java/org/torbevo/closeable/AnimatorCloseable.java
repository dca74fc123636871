/*
 * Cancels a weakly held Animator on close, but only while it is still running.
 */
package org.torbevo.closeable;

import android.animation.Animator;

public class AnimatorCloseable extends Closesable<Animator> {
    public AnimatorCloseable(Animator animator) {
        super(animator);
    }

    @Override
    public void closeMe(Animator animator) {
        if(animator.isRunning()){
            animator.cancel();
        }
    }
}
