/*
 * Declares the single upload operation that OSBaseUpLoadPresenter delegates to; results go to the
 * given callBack.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.upload;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;

import java.io.File;
import java.util.Map;

/**
 * 上传的实现接口：把file作为表单字段fileKey，连同otherParams（可为null）上传到url
 */
public interface OSIUpLoad {
    void upload(String url, OSIHttpDownloadCallBack callBack, File file, String fileKey, Map<String, String> otherParams);
}
