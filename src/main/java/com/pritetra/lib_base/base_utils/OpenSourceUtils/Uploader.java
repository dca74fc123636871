/*
 * Supplies OkUploadImpl to the upload presenter base class, so uploads through this presenter
 * start asynchronously via OkHttpClientManager.postAsyn.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSIUpLoad;

/**
 * 这是一个上传管理类
 */

public class Uploader extends OSBaseUpLoadPresenter {
    @Override
    protected OSIUpLoad getOsiUpLoadImpl() {
        return new OkUploadImpl();
    }
}
