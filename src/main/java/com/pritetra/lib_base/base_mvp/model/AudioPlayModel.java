/*
 * Wraps one MediaPlayer for a local audio file, built and prepared in the constructor and then
 * driven by play, stop and destroyTheMediaPlayer. The player field is the shared state: it is null
 * after a failed setup or after destroy, and then play and stop return false without acting.
 * Player errors and completion are forwarded to the OnPlayAudioListener given at construction.
 */
package com.pritetra.lib_base.base_mvp.model;

import android.media.MediaPlayer;

import com.pritetra.lib_base.base_mvp.listener.OnPlayAudioListener;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.io.IOException;

/**
 * 本地文件播放音频的模块
 */
public class AudioPlayModel {

    /**
     * Also used inside the player callbacks, where it is called without a null check.
     */
    private OnPlayAudioListener onPlayAudioListener;

    private MediaPlayer mediaPlayer;

    /**
     * prepare() runs synchronously. If setDataSource or prepare throws, the player is released,
     * onAudioPlayError is reported and neither player callback gets set.
     */
    public AudioPlayModel(String path, OnPlayAudioListener listener) {
        this.onPlayAudioListener = listener;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                // Returning false from this listener tells Android the error was not handled, so
                // the player then also calls the completion listener and onAudioPlayCompletion
                // follows onAudioPlayError.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        MyLog.e(MyLog.printBaseInfo() + " onError mp=" + mp + ",what=" + what + ",extra=" + extra);
                        onPlayAudioListener.onAudioPlayError();
                        try {
                            // After reset the player is back in its idle state, so it has no data
                            // source and later start calls will not play this file.
                            mp.reset();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        onPlayAudioListener.onAudioPlayCompletion();
                    }
                });
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // Releasing and nulling the player here makes play, stop and destroyTheMediaPlayer
                // no-ops for an instance whose setup failed.
                mediaPlayer.release();
                mediaPlayer = null;
                if (onPlayAudioListener != null) {
                    onPlayAudioListener.onAudioPlayError();
                }
            }
        } else {
            mediaPlayer.seekTo(0);
        }

    }

    /**
     * Returns true only when a player exists and was not already playing; after stop it resumes
     * from position 0.
     */
    public boolean play() {
        MyLog.d("^^^^^play media=" + mediaPlayer);
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            return true;
        }

        return false;
    }

    public boolean stop() {
        // Seeking to 0 before pausing makes stop behave as a rewind, so the next play starts from
        // the beginning rather than resuming.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
            return true;
        }

        return false;

    }

    /**
     * Pauses if needed, then stops and releases the player; the field is cleared so that later
     * calls on this instance do nothing.
     */
    public void destroyTheMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

}
