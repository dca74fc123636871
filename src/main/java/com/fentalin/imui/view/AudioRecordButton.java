/*
 * Drives a MediaRecorder from touch events. A press starts an AAC/MPEG-4 recording into a new file
 * named after the current millisecond, and a release or cancel stops it. The recorder field
 * doubles as the recording-in-progress flag, so start and finish each act only once per gesture.
 * The max-duration callback ends a recording early through the same finish path. start sets
 * startTime and filePath and finish reads them; only a completed release with at least one second
 * of audio reaches the listener, and every other outcome deletes the file.
 */
package com.fentalin.imui.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.fentalin.imui.config.Const;

import java.io.File;

/**
 * 按住说话、松开发送的录音按钮：录音存到 Const.FILE_VOICE_CACHE，松开后把时长（秒）和文件交给AudioFinishedListener。
 * 不到1秒的录音不要；最长60秒，到时自动结束。没设listener时不录。
 */
public class AudioRecordButton extends Button {

    private static final int MIN_MILLIS = 1000;
    private static final int MAX_MILLIS = 60 * 1000;

    private AudioFinishedListener audioFinishedListener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishedListener(AudioFinishedListener audioFinishedListener) {
        this.audioFinishedListener = audioFinishedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                finish(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
        }
        // Every event is consumed so the button keeps getting the UP or CANCEL that ends the
        // gesture.
        return true;
    }

    private void start() {
        // Does nothing on a second DOWN while a recording runs, or when there is no listener to
        // deliver to.
        if (audioFinishedListener == null || recorder != null) {
            return;
        }
        File dir = new File(Const.FILE_VOICE_CACHE);
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".m4a").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.setMaxDuration(MAX_MILLIS);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        finish(true);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases and clears the failed recorder so the next press can start over.
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Timing starts only after start() has succeeded, so setup time is not counted in the
        // length.
        startTime = SystemClock.elapsedRealtime();
        setText("松开结束");
    }

    private void finish(boolean send) {
        if (recorder == null) {
            return;
        }
        // Length is measured before stop(), so the time stop itself takes is not counted.
        long millis = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 没录到数据时stop会抛异常
            send = false;
        }
        recorder.release();
        recorder = null;
        setText("按住说话");
        // With MIN_MILLIS at 1000, a release after 800 ms shows the toast and turns send off, so
        // the file is deleted below.
        if (send && millis < MIN_MILLIS) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            send = false;
        }
        if (send) {
            // Dividing by 1000f keeps the fraction: a release after 2500 ms reports 2.5 seconds.
            audioFinishedListener.onFinish(millis / 1000f, filePath);
        } else {
            new File(filePath).delete();
        }
    }
}
