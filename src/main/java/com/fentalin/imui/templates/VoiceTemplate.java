/*
 * Voice chat row whose bubble width grows with clip length. Its speaker animation reflects the
 * message's voice type: 1 is paused, anything else is playing. A tap goes through MediaManager to
 * play, pause or switch clips. The row then sets the voice type on the message and posts EventBus
 * events, which lets listeners refresh the rows. createContentView measures the screen for the
 * width limits before refresh uses them.
 */
package com.fentalin.imui.templates;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ayo.im.msg.IMMessage;
import ayo.im.msg.content.IMVoiceMessage;

import com.fentalin.imui.R;
import com.fentalin.imui.view.MediaAllPauseEvent;
import com.fentalin.imui.view.MediaManager;
import com.fentalin.imui.view.MediaPlayEvent;

import org.greenrobot.eventbus.EventBus;

public class VoiceTemplate extends IMTemplate {
    boolean isPause = false;
    /**
     * Set in createContentView, which bind calls before refresh, so refresh never sees them unset
     * on a bound row.
     */
    private int minRecordWidth;
    private int maxRecordWidth;
    private Context c;

    public VoiceTemplate(Context context) {
        super(context);
        c = context;
    }

    @Override
    protected View createContentView(IMMessage msg) {
        View v = View.inflate(getContext(), R.layout.item_chat_voice, null);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // On a 1080 px wide screen this gives 162 px minimum and 756 px maximum.
        minRecordWidth = (int) (outMetrics.widthPixels * 0.15f);// 最小长度为屏幕的15%
        maxRecordWidth = (int) (outMetrics.widthPixels * 0.70f);// 最大长度为屏幕的70%
        return v;
    }

    @Override
    public void refresh(final IMMessage msg, boolean isSend) {
        final IMVoiceMessage m = (IMVoiceMessage) msg.body;

        final ImageView record_anim = (ImageView) findViewById(R.id.record_anim);
        TextView tv_record_time = (TextView) findViewById(R.id.tv_record_time);
        RelativeLayout rl_record_length = (RelativeLayout) findViewById(R.id.rl_record_length);
        // The time is rounded to whole seconds and marked with a double quote, so 4.6 shows as 5".
        tv_record_time.setText(Math.round(m.time) + "\"");

        ViewGroup.LayoutParams lp = rl_record_length.getLayoutParams();
        // The width is the minimum plus maximum/60 for each second. On a 1080 px screen a 10 s
        // clip gets 162 + 12.6 × 10 = 288 px; a 60 s clip gets 918 px.
        lp.width = (int) (minRecordWidth + maxRecordWidth / 60f * m.time);

        if (c != null) {
            if (isSend) {
                tv_record_time.setTextColor(c.getResources().getColor(R.color.ik_white));
            } else {
                tv_record_time.setTextColor(c.getResources().getColor(R.color.ik_black));
            }
        }

        // 语音状态：1 暂停，2 播放中
        if (msg.getVoiceType() == 1) {
            initPlayAnim(record_anim, !isSend);
            stop(record_anim, !isSend);// 语音暂停，停止播放动画
        } else {
            initPlayAnim(record_anim, !isSend);
            play(record_anim);// 播放动画
        }

        rl_record_length.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("base_general", "click");
                EventBus.getDefault().post(new MediaPlayEvent());
                // The Handler is built in onClick on the main thread, so the delayed work runs
                // there, 200 ms after MediaPlayEvent is posted.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (MediaManager.isPause()) {

                                // When nothing is playing, this clip starts and the message is
                                // marked 2. On completion it goes back to 1, so a later refresh
                                // shows the still frame.
                                MediaManager.playSound(m.rawUrl, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        msg.setVoiceType(1);
                                        EventBus.getDefault().post(new MediaPlayEvent());
                                    }
                                });
                                msg.setVoiceType(2);
                                EventBus.getDefault().post(new MediaPlayEvent());
                            } else {
                                // When something is playing, it is paused and the message is
                                // marked 1. After another 200 ms this clip starts only if
                                // MediaManager.getPlayingUrl() differs from its rawUrl. Tapping
                                // the clip that is playing therefore just pauses it.
                                MediaManager.pause();
                                msg.setVoiceType(1);
                                EventBus.getDefault().post(new MediaAllPauseEvent());
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!MediaManager.getPlayingUrl().equals(m.rawUrl)) {
                                            MediaManager.playSound(m.rawUrl, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mediaPlayer) {
                                                    msg.setVoiceType(1);
                                                    EventBus.getDefault().post(new MediaPlayEvent());
                                                }
                                            });
                                            msg.setVoiceType(2);
                                            EventBus.getDefault().post(new MediaPlayEvent());
                                        }
                                    }
                                }, 200);
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        });
    }

    @Override
    public void setProgress(int current, int total) {

    }


    /**
     * 播放动画
     */
    private void play(ImageView animationView) {
        // Does nothing unless the background is an AnimationDrawable. setOneShot(false) makes the
        // speaker animation loop until stopped.
        if (animationView != null) {
            Drawable drawable = animationView.getBackground();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
                animation.setOneShot(false);
                animation.start();
                Log.d("base_general", "播放动画");
            }
        }
    }

    /**
     * stop播放动画
     *
     * @param isReceived    是否来自消息接收方
     */
    private void stop(ImageView animationView, boolean isReceived) {
        // After stopping, the background is swapped to the still frame for the side, so the icon
        // does not freeze mid-animation.
        if (animationView != null) {
            Drawable drawable = animationView.getBackground();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
                animation.stop();
                Log.d("base_general", "停止动画");
                endPlayAnim(animationView, isReceived);
            }
        }
    }

    /**
     * 初始化播放动画
     *
     * @param isReceived    是否来自消息接收方
     */
    private void initPlayAnim(ImageView animationView, boolean isReceived) {
        // Received messages use the left-facing animation list and sent ones the right-facing
        // list.
        if (animationView != null) {
            if (isReceived) {
                animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            } else {
                animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            }
        }
    }

    /**
     * 播放结束，重置播放动画
     *
     * @param isReceived    是否来自消息接收方
     */
    private void endPlayAnim(ImageView animationView, boolean isReceived) {
        // Sets the final still frame of the left or right animation, chosen the same way as in
        // initPlayAnim.
        if (animationView != null) {
            if (isReceived) {
                animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3);
            } else {
                animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right_3);
            }
        }
    }
}
