/*
 * Callbacks for the start, each tick and the end of a countdown.
 */
package com.pritetra.lib_base.base_mvp.listener;

/**
 * 倒计时的回调接口
 */
public interface OnCountDownListener {
    void onCountDownStart();
    void onCountDownTick(long millisUntilFinished);
    void onCountDownFinish();
}
