package com.pritetra.lib_base.base_mvp.view;

/**
 * 下载文件 任务
 */
public interface DownloadView {
    /**
     * 开始执行下载
     */
    void onDownLoadStart();

    /**
     * 下载中
     *
     * @param currentByte 当前下载位置
     * @param totalBytes  总字节
     * @param isFinished  是否已经完成
     */
    void onDownLoading(long currentByte, long totalBytes, boolean isFinished);

    /**
     * 下载成功
     *
     * @param filePath 下载成功返回的文件路径
     */
    void onDownloadSuccess(String filePath);

    /**
     * 下载失败
     *
     * @param errorInfo 失败的描述信息
     */
    void onDownloadError(String errorInfo);
}
