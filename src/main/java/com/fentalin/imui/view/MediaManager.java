/*
 * Keeps one shared MediaPlayer in static fields and reuses it for every clip. Each playSound call
 * resets it, sets new listeners and prepares the new source in the background. isPause is the one
 * flag that the callbacks and pause() agree on. It is cleared when a clip is requested and set
 * again on completion, error, failed setup, pause and release. release() drops the player, so the
 * next playSound builds a new one.
 */
package com.fentalin.imui.view;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放语音消息，同一时间只放一条。
 * isPause() 为 true 表示现在没有在放；getPlayingUrl() 是最近一次放的那条（暂停后也保留）。
 */
public class MediaManager {

    private static MediaPlayer mPlayer;
    private static boolean isPause = true;
    private static String playingUrl = "";

    public static void playSound(String url, final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // reset() stops any clip in progress so the player can take a new data source.
            mPlayer.reset();
        }
        // A null url is stored as "", so getPlayingUrl never returns null.
        playingUrl = url == null ? "" : url;
        isPause = false;
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 准备好之前已经被暂停了，就不放了
                    if (!isPause) {
                        mp.start();
                    }
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPause = true;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPause = true;
                    mp.reset();
                    // Returning true marks the error as handled, so the caller's completion
                    // listener is not called for a failed clip.
                    return true;
                }
            });
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            isPause = true;
        }
    }

    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        isPause = true;
    }

    public static boolean isPause() {
        return isPause;
    }

    public static String getPlayingUrl() {
        return playingUrl;
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        isPause = true;
    }
}
