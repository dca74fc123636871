/*
 * Callback interface for four media playback events: play, stop, completion, error.
 */
package com.pritetra.lib_base.base_mvp.view;

/**
 * 播放语音View
 */
public interface AudioPlayView {

    void onMediaPlay();

    void onMediaStop();

    void onMediaCompletion();

    void onMediaError();
}
