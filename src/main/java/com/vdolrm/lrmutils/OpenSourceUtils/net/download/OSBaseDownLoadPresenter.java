/*
 * Forwards each download to a fresh getOsiDownLoadImpl() call, moving tag after the path
 * arguments, so any reuse of an implementation is up to the subclass.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.download;

/**
 * 下载的入口，子类在getOsiDownLoadImpl()中给出实现
 */
public abstract class OSBaseDownLoadPresenter {

    protected abstract OSIDownLoad getOsiDownLoadImpl();

    /**
     * 下载url，保存为 dir/fileName
     */
    public void download(String tag, String url, String dir, String fileName, OSIHttpDownloadCallBack callBack) {
        getOsiDownLoadImpl().download(url, dir, fileName, tag, callBack);
    }
}
