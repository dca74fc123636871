/*
 * Callbacks for the start, the stop and a failure of a recording.
 */
package com.pritetra.lib_base.base_mvp.listener;

public interface OnRecordListener {
    void onStartRecord();

    void onStopRecord();

    void onErrorRecord();
}
