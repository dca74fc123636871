/*
 * Forwards every upload argument unchanged to the OSIUpLoad that the subclass returns from
 * getOsiUpLoadImpl, which is asked again on each call.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.upload;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;

import java.io.File;
import java.util.Map;

/**
 * 上传的入口，子类在getOsiUpLoadImpl()中给出实现
 */
public abstract class OSBaseUpLoadPresenter {

    protected abstract OSIUpLoad getOsiUpLoadImpl();

    public void upload(String url, OSIHttpDownloadCallBack callBack, File file, String fileKey, Map<String, String> otherParams) {
        getOsiUpLoadImpl().upload(url, callBack, file, fileKey, otherParams);
    }
}
