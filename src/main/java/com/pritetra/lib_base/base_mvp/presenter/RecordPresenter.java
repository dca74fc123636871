/*
 * Toggles voice recording and can drive a countdown alongside it. The recording flag is set and
 * cleared only by RecordModel's callbacks, not by the start and stop calls themselves. Those
 * callbacks also notify the RecordView and start or stop the CountDownAudioModel when one exists.
 * Countdown events then flow from that model to the CountDownView, and on finish the view receives
 * this presenter.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import com.pritetra.lib_base.base_mvp.listener.OnCountDownListener;
import com.pritetra.lib_base.base_mvp.listener.OnRecordListener;
import com.pritetra.lib_base.base_mvp.model.CountDownAudioModel;
import com.pritetra.lib_base.base_mvp.model.RecordModel;
import com.pritetra.lib_base.base_mvp.view.CountDownView;
import com.pritetra.lib_base.base_mvp.view.RecordView;

/**
 * description: 录音功能
 */
public class RecordPresenter implements OnCountDownListener, OnRecordListener {

    private RecordModel recordModel;//录音的model层

    private CountDownAudioModel countDownAudioModel;//录音倒计时的model

    private RecordView recordView;//录音view
    private CountDownView countDownView;//录音倒计时view

    private boolean isRecording = false;//录音状态

    /**
     * 带倒计时录音构造器
     *
     * @param recordView    录音的view
     * @param countDownView 录音倒计时的view
     */
    public RecordPresenter(RecordView recordView, CountDownView countDownView) {
        this.recordView = recordView;
        this.recordModel = new RecordModel(this);
        // A null countDownView leaves both countdown fields null, which is how the one-argument
        // constructor turns the countdown off.
        if (countDownView != null) {
            this.countDownView = countDownView;
            this.countDownAudioModel = new CountDownAudioModel(this);
        }
    }

    /**
     * 普通录音构造器
     *
     * @param recordView 录音的view
     */
    public RecordPresenter(RecordView recordView) {
        this(recordView, null);
    }

    /**
     * 录音处理：根据之前的录音状态决定是开始还是停止录音
     *
     * @param path 录音文件路径
     */
    public void preRecord(String path) {
        // Because isRecording only changes in callbacks, a second preRecord that comes before
        // onStartRecord calls record again rather than stop.
        if (isRecording) {
            stop();
        } else {
            record(path);
        }
    }

    public boolean isRecording(){
        return isRecording;
    }

    /**
     * 销毁录音资源
     */
    public void destroyRecord() {
        stop();
    }

    //开始录音
    private void record(String path) {
        recordModel.startRecord(path);
    }

    //停止录音
    private void stop() {
        // Stopping is skipped unless a start was confirmed, so destroyRecord does nothing when no
        // recording has started.
        if (recordModel != null && isRecording) {
            recordModel.stopRecord();
        }
    }

    //开始录音
    @Override
    public void onStartRecord() {
        isRecording = true;
        recordView.onStartRecord();
        if (countDownAudioModel != null)
            countDownAudioModel.countDownStart();
    }

    //停止录音
    @Override
    public void onStopRecord() {
        isRecording = false;
        recordView.onStopRecord();
        if (countDownAudioModel != null)
            countDownAudioModel.countDownStop();
    }

    //录音错误
    @Override
    public void onErrorRecord() {
        isRecording = false;
        recordView.onErrorRecord();
        if (countDownAudioModel != null)
            countDownAudioModel.countDownStop();
    }

    @Override
    public void onCountDownStart() {
        countDownView.onCountDownStart();
    }

    @Override
    public void onCountDownTick(long leftTime) {
        if (countDownView != null)
            countDownView.onCountDownTick(leftTime);
    }

    @Override
    public void onCountDownFinish() {
        // Passing this presenter lets the view reach preRecord or destroyRecord when the countdown
        // ends.
        countDownView.onCountDownFinish(this);
    }
}
