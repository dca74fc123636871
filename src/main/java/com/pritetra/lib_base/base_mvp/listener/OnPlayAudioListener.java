/*
 * Callbacks for the end of audio playback and for a playback error.
 */
package com.pritetra.lib_base.base_mvp.listener;

/**
 * 播放音频的回调接口
 */
public interface OnPlayAudioListener {
    void onAudioPlayCompletion();
    void onAudioPlayError();
}
