/*
 * Thin subclass that forwards the total length, the tick step and the listener unchanged to the
 * parent timer, so this package gets the same countdown under a local name.
 */
package com.pritetra.lib_base.base_utils;

/**
 * 倒计时(单位：秒)。与 com.torlavel.more.breaker.utils.CountDownTimer 是同一个组件，
 * 监听接口 OnCountDownListener / OnCountDownListenerSupplement 也由它继承而来。
 */
public class CountDownTimer extends com.torlavel.more.breaker.utils.CountDownTimer {

    /**
     * @param coutDownTotal 时间总长度（单位：秒）
     * @param coutDownStep  tick 执行周期（单位：秒）
     */
    public CountDownTimer(long coutDownTotal, int coutDownStep, OnCountDownListener listener) {
        super(coutDownTotal, coutDownStep, listener);
    }
}
