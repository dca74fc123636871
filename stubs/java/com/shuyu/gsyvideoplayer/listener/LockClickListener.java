// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.LockClickListener (not on Maven Central).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    /** lock: whether the screen controls are now locked. */
    void onClick(View view, boolean lock);
}
