package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSIUpLoad;

/**
 * 这是一个上传管理类(同步)
 */

public class UploaderTongbu extends OSBaseUpLoadPresenter {
    /**
     * Each call returns a new OkUploadTongbuImpl, whose upload calls back on the calling thread.
     */
    @Override
    protected OSIUpLoad getOsiUpLoadImpl() {
        return new OkUploadTongbuImpl();
    }
}
