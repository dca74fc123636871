package com.vdolrm.lrmutils.OpenSourceUtils.net.download;

/**
 * 下载的实现接口
 */
public interface OSIDownLoad {
    /**
     * 下载url到 rootPath/path
     */
    void download(String url, String rootPath, String path, String tag, OSIHttpDownloadCallBack httpDownloadCallBack);
}
