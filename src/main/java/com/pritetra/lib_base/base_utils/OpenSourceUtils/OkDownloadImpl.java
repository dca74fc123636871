/*
 * Hands downloads to OkHttpClientManager.downloadAsyn. A RuntimeException thrown while starting
 * the download is logged and reported to the callback's onException with the flag "download"
 * instead of reaching the caller.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIDownLoad;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

public class OkDownloadImpl implements OSIDownLoad {
    @Override
    public void download(String url, String rootPath, String path, String tag, OSIHttpDownloadCallBack httpDownloadCallBack) {
        try {
            OkHttpClientManager.downloadAsyn(url, rootPath , path,tag, httpDownloadCallBack);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLog.e(MyLog.printBaseInfo() + e.getMessage());
            httpDownloadCallBack.onException("download", e);
        }

    }
}
