/*
 * Adds two entry points to the library's standard player. continuePlay chooses between resuming
 * and starting fresh based on the player's current state, without asking about the network again.
 * replay always starts over through startPlayLogic.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频详情的播放器：在标准播放器上加“继续播放”（移动网络下用户确认后）与“重播”
 */
public class MyGSYVideoView extends StandardGSYVideoPlayer {

    public MyGSYVideoView(Context context) {
        super(context);
    }

    public MyGSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resumes a paused video where it stopped, otherwise starts it, without asking about the
     * network again.
     */
    public void continuePlay() {
        // A paused video resumes through onVideoResume(false). Any other non-playing state starts
        // through startPlayLogic. A video that is already playing is left alone.
        if (getCurrentState() == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (!isInPlayingState()) {
            startPlayLogic();
        }
    }

    /**
     * 从头重新播放
     */
    public void replay() {
        startPlayLogic();
    }
}
