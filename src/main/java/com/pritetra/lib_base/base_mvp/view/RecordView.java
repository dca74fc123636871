/*
 * Callback interface for three recording events: start, error and stop.
 */
package com.pritetra.lib_base.base_mvp.view;

/**
 * 录音View
 */
public interface RecordView {

    void onStartRecord();

    void onErrorRecord();

    void onStopRecord();
}
