// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (not on Maven Central): knows the player now shown full window.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    /** Set by GSYBaseVideoPlayer while it fills the window. */
    public static GSYBaseVideoPlayer fullWindowPlayer;

    /** Brings a full-window player back into its layout; false when none is full window. */
    public static boolean backFromWindowFull(Context context) {
        if (fullWindowPlayer == null) return false;
        fullWindowPlayer.quitWindowFullscreen();
        return true;
    }
}
