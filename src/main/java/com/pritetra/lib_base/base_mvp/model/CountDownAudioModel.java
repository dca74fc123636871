/*
 * Adapts the project's CountDownTimer to an OnCountDownListener and tracks whether a countdown is
 * running. The model is the timer's callback target: start, tick and finish events update the
 * running flag and are then forwarded. countDownStart and countDownStop use the flag to ignore a
 * start while running and a stop while idle.
 */
package com.pritetra.lib_base.base_mvp.model;

import com.pritetra.lib_base.base_mvp.listener.OnCountDownListener;
import com.pritetra.lib_base.base_utils.CountDownTimer;

/**
 * 倒计时的方法实现
 */
public class CountDownAudioModel implements CountDownTimer.OnCountDownListener {

    private OnCountDownListener onCountDownListener;

    private CountDownTimer countDownTimer;
    /**
     * Set by the timer's start callback and cleared on finish, so it reflects the timer's reported
     * state, not just the calls made to this model.
     */
    private boolean isTimerCountDowning = false;

    public CountDownAudioModel(OnCountDownListener countDownListener) {
        this.onCountDownListener = countDownListener;
        // One timer is built per model and reused for each countdown.
        countDownTimer = new CountDownTimer(60L, 1, this);
    }

    /**
     * 倒计时启动
     */
    public void countDownStart() {
        if (!isTimerCountDowning) {
            countDownTimer.start();
        }
    }

    /**
     * 倒计时提前结束
     */
    public void countDownStop() {
        if (isTimerCountDowning) {
            countDownTimer.stop();
            // Calling the finish handler by hand clears the flag and tells the listener the
            // countdown ended, so an early stop looks the same as a normal finish.
            onCountDownFinish();
        }
    }

    @Override
    public void onCountDownStart() {
        isTimerCountDowning = true;
        onCountDownListener.onCountDownStart();
    }

    @Override
    public void onCountDownTick(long time) {
        onCountDownListener.onCountDownTick(time);
    }

    @Override
    public void onCountDownFinish() {
        isTimerCountDowning = false;
        onCountDownListener.onCountDownFinish();
    }
}
