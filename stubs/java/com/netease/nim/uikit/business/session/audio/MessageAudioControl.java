// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.session.audio.MessageAudioControl: plays one voice message at
// a time, through the earpiece when the UIKit's ear-phone mode is on.
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

public class MessageAudioControl {
    private static MessageAudioControl instance;

    private MediaPlayer player;
    private String playingUuid;

    private MessageAudioControl() {
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl();
        }
        return instance;
    }

    /** Plays the message's voice (local file first, else its url); a message that is playing stops instead. */
    public void startPlayAudio(IMMessage message) {
        boolean samePlaying = player != null && message.getUuid().equals(playingUuid);
        stopAudio();
        if (samePlaying || !(message.getAttachment() instanceof AudioAttachment)) {
            return;
        }
        AudioAttachment audio = (AudioAttachment) message.getAttachment();
        String source = !TextUtils.isEmpty(audio.getPath()) ? audio.getPath() : audio.getUrl();
        if (TextUtils.isEmpty(source)) {
            return;
        }
        player = new MediaPlayer();
        playingUuid = message.getUuid();
        player.setAudioStreamType(NimUIKitImpl.isEarPhoneModeEnable() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback simply ends here, while the UIKit's control can go on to play the next
                // unread voice message.
                stopAudio();
            }
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (IOException | IllegalStateException e) {
            stopAudio();
        }
    }

    public void stopAudio() {
        if (player != null) {
            player.release();
            player = null;
            playingUuid = null;
        }
    }
}
