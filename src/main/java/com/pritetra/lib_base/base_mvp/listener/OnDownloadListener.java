/*
 * Callbacks for each stage of a file download: start, progress, success with the file path, and
 * failure.
 */
package com.pritetra.lib_base.base_mvp.listener;

public interface OnDownloadListener {
    void onStartDownLoad();
    void onSuccess(String filePath);
    void onLoading(long current, long total, boolean isDownloading);
    void onError(String errorMsg);
}
