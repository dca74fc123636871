/*
 * Callbacks a view receives at a countdown's start, on each tick, at its finish and on
 * cancellation.
 */
package com.pritetra.lib_base.base_mvp;

import com.pritetra.lib_base.base_mvp.presenter.RecordPresenter;

public interface BaseCountDownView {
    void onCountDownStart();
    void onCountDownTick(long millisUntilFinished);
    void onCountDownFinish(RecordPresenter recordPresenter);
    void onCountDownCancel();
}
