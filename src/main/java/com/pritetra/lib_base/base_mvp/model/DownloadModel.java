/*
 * Downloads a file into a directory under a name derived from the URL's MD5 hash, and reuses an
 * already downloaded copy. download validates the URL and the directory, skips the call while a
 * download is marked running, and returns a cached file at once. Otherwise it starts a Downloader
 * whose callbacks update the shared isDownloading flag and forward progress, success and errors to
 * the OnDownloadListener.
 */
package com.pritetra.lib_base.base_mvp.model;

import com.pritetra.lib_base.R;
import com.pritetra.lib_base.base_mvp.listener.OnDownloadListener;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.Downloader;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.FileUtils.StorageUtil;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.net.SocketTimeoutException;

public class DownloadModel {

    /**
     * Becomes true on the first progress callback and false on success, error or exception; while
     * true, further download calls return without any callback.
     */
    private boolean isDownloading = false;
    private OnDownloadListener listener;

    public DownloadModel(OnDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 检测是否需要下载的文件是否存在
     *
     * @param path
     * @param downloadUrl
     * @return
     */
    public String isExistTheDownloadFile(String path, String downloadUrl) {
        // The path is the directory, a separator from StorageUtil, then the MD5 of the URL, so the
        // same URL always maps to the same file under a given directory.
        String filePath = path + StorageUtil.getItalicLine() + Md5Util.getMD5(downloadUrl);
        if (FileUtil.isFileExists(filePath)) {
            return filePath;
        }
        // An empty string, not null, means the file is absent; callers test it with
        // StringUtils.isNotEmpty.
        return "";
    }

    /**
     * 文件下载的方法
     *
     * @param tag
     * @param downloadUrl
     * @param path
     */
    public void download(String tag, String downloadUrl, String path) {
        // 非空判断
        if (StringUtils.isEmpty(downloadUrl)) {
            listener.onError(UIUtils.getString(R.string.error_emptyUrl));
            return;
        }
        // The target directory must already exist; it is not created here.
        if (StringUtils.isEmpty(path) || !FileUtil.isFileExists(path)) {
            listener.onError(UIUtils.getString(R.string.error_emptyPath));
            return;
        }

        if (isDownloading) {
            return;
        }

        //  先判断文件是否存在,存在则直接回调
        String filePath = isExistTheDownloadFile(path, downloadUrl);
        // A cached file triggers onSuccess without onStartDownLoad or any progress callback.
        if (StringUtils.isNotEmpty(filePath)) {
            listener.onSuccess(filePath);
            return;
        }

        listener.onStartDownLoad();
        Downloader downloader = new Downloader();
        // The MD5 file name passed here matches the name isExistTheDownloadFile looks for, so a
        // finished download is found as cached on the next call.
        downloader.download(tag, downloadUrl, path, Md5Util.getMD5(downloadUrl), new OSIHttpDownloadCallBack<String>() {
            @Override
            public void onLoading(long t, long total, boolean isDownloading) {
                // The qualified name is needed because the parameter isDownloading shadows the
                // field inside this method.
                DownloadModel.this.isDownloading = true;
                listener.onLoading(t, total, isDownloading);
            }

            @Override
            public void onException(String url, Exception e) {
                e.printStackTrace();
                isDownloading = false;
                // Timeouts get a localized message; any other exception passes its raw message,
                // which may be null.
                if (e instanceof SocketTimeoutException) {
                    listener.onError(UIUtils.getString(R.string.errorTimeOut));
                } else {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                isDownloading = false;
                listener.onError(errorMsg);
            }

            @Override
            public void onResponse(String url, String requestCode, String destFilePath) {
                isDownloading = false;
                listener.onSuccess(destFilePath);
            }
        });
    }

}
