/*
 * Toggles audio playback for a view: prePlay stops when the isPlaying flag is set, and otherwise
 * lazily builds an AudioPlayModel and starts it. The model reports errors and completion back
 * through OnPlayAudioListener. Those callbacks clear the flag and notify the view.
 * destroyMediaPlayer releases the model, so the next prePlay builds a fresh one.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import com.pritetra.lib_base.base_mvp.listener.OnPlayAudioListener;
import com.pritetra.lib_base.base_mvp.model.AudioPlayModel;
import com.pritetra.lib_base.base_mvp.view.AudioPlayView;

/**
 * description: 音频播放
 */
public class AudioPlayPresenter implements OnPlayAudioListener {

    private AudioPlayView audioPlayView;//音频播放view

    private AudioPlayModel audioPlayModel;//音频播放model

    private boolean isPlaying = false;//当前的播放状态

    public AudioPlayPresenter(AudioPlayView audioPlayView) {
        this.audioPlayView = audioPlayView;
    }

    /**
     * 预处理，根据播放状态决定是播放还是停止播放
     *
     * @param mediaUrl 音频源
     */
    public void prePlay(String mediaUrl) {
        // The flag is cleared here even when the model's stop() returns false, so the next call
        // always tries to play again.
        if (this.isPlaying) {
            stopPlay();
            this.isPlaying = false;
        } else {
            // The model keeps the URL it was built with. While it exists, later mediaUrl values
            // are not read, so switching to another source needs destroyMediaPlayer first.
            if (audioPlayModel == null) {
                synchronized (AudioPlayModel.class) {
                    if (audioPlayModel == null) {
                        audioPlayModel = new AudioPlayModel(mediaUrl, this);
                    }
                }
            }
            startPlay();
        }
    }

    /**
     * 销毁释放播放资源
     */
    public void destroyMediaPlayer() {
        if (audioPlayModel != null) {
            audioPlayModel.destroyTheMediaPlayer();
            audioPlayModel = null;
            isPlaying = false;
            audioPlayView.onMediaStop();
        }
    }

    //开始播放
    private void startPlay() {
        if (audioPlayModel == null) {
            return;
        }
        if (audioPlayModel.play()) {
            isPlaying = true;
            audioPlayView.onMediaPlay();
        }
    }

    //停止播放
    private void stopPlay() {
        if (audioPlayModel == null) {
            return;
        }
        if (audioPlayModel.stop()) {
            audioPlayView.onMediaStop();
        }
    }

    //播放出错
    @Override
    public void onAudioPlayError() {
        isPlaying = false;
        audioPlayView.onMediaError();
    }

    //播放结束
    @Override
    public void onAudioPlayCompletion() {
        isPlaying = false;
        audioPlayView.onMediaCompletion();
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
