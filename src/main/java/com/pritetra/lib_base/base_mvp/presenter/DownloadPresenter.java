/*
 * Wraps a DownloadModel for one DownloadView. The constructor builds the model with this presenter
 * as its OnDownloadListener, and the public calls pass straight to the model. The model's start,
 * progress, success and error callbacks are forwarded to the matching view methods.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import com.pritetra.lib_base.base_mvp.listener.OnDownloadListener;
import com.pritetra.lib_base.base_mvp.model.DownloadModel;
import com.pritetra.lib_base.base_mvp.view.DownloadView;
import com.vdolrm.lrmutils.LogUtils.MyLog;

/**
 * description: 下载文件
 */
public class DownloadPresenter implements OnDownloadListener {

    private DownloadView downloadView;

    private DownloadModel downloadModel;

    public DownloadPresenter(DownloadView downloadView){
        this.downloadView = downloadView;
        downloadModel = new DownloadModel(this);
    }

    /**
     * 检查文件是否已经下载存在
     * @param saveFileName 下载文件保存的名称
     * @param saveFolderPath 文件保存路径
     * @return 当保存存在就返回路径否则返回null
     */
    public String isExitsTheDownloadFile(String saveFileName, String saveFolderPath){
        // The model takes the folder before the file name, the reverse of this method's parameter
        // order.
        return downloadModel.isExistTheDownloadFile(saveFolderPath,saveFileName);
    }

    /**
     * 文件下载
     * @param downLoadPath 文件下载地址
     * @param saveFolderPath 文件保存路径
     * @param saveFileName 下载文件保存的名称
     */
    public void download(String downLoadPath, String saveFolderPath, String saveFileName){
        downloadModel.download(downLoadPath,saveFolderPath,saveFileName);
    }

    @Override
    public void onStartDownLoad() {
        downloadView.onDownLoadStart();
    }

    @Override
    public void onSuccess(String downloadFilePath) {
        // Success is also logged under the base_net tag before the view is told.
        MyLog.d("base_net","下载成功：path="+downloadFilePath);
        downloadView.onDownloadSuccess(downloadFilePath);
    }

    @Override
    public void onError(String error) {
        downloadView.onDownloadError(error);
    }

    /**
     * Total, current and the downloading flag reach the view unchanged; no percentage is computed
     * here.
     */
    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        downloadView.onDownLoading(total,current,isDownloading);
    }
}
