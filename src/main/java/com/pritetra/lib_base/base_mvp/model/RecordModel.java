/*
 * Wraps an MP3Recorder that writes to a file path and reports start, stop and error through an
 * OnRecordListener. The listener must be non-null because both methods call it. startRecord
 * creates the recorder on first use and stopRecord discards it, so each start after a stop records
 * into the path given at that time.
 */
package com.pritetra.lib_base.base_mvp.model;

import com.czt.mp3recorder.MP3Recorder;
import com.pritetra.lib_base.base_mvp.listener.OnRecordListener;

import java.io.File;
import java.io.IOException;

/**
 * <p>描述：录音模型类</p>
 */
public class RecordModel {
    private MP3Recorder mp3Recorder;
    private OnRecordListener recordListener;

    /**
     * 构造方法
     *
     * @param recordListener 录制结果
     */
    public RecordModel(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * 开始录制
     *
     * @param path 录音文件路径
     */
    public void startRecord(String path) {
        // The path is read only when no recorder exists, so while one is kept a later start
        // ignores its argument.
        if (mp3Recorder == null) {
            synchronized (MP3Recorder.class) {
                if (mp3Recorder == null) {
                    mp3Recorder = new MP3Recorder(new File(path));
                }
            }
        }
        try {
            // A start while already recording is ignored and fires no start event.
            if (!mp3Recorder.isRecording()) {
                mp3Recorder.start();
                recordListener.onStartRecord();
            }
        } catch (IOException e) {
            e.printStackTrace();
            recordListener.onErrorRecord();
        }
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        if (mp3Recorder != null) {
            if (mp3Recorder.isRecording()) {
                mp3Recorder.stop();
            }
            mp3Recorder = null;
        }
        // onStopRecord fires even when no recorder existed.
        recordListener.onStopRecord();
    }

}
