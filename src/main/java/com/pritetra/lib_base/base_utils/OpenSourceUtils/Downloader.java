/*
 * Plugs OkDownloadImpl into the download presenter base class, so downloads started through this
 * presenter are handed to OkHttpClientManager.downloadAsyn.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSBaseDownLoadPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIDownLoad;

public class Downloader extends OSBaseDownLoadPresenter {

    @Override
    protected OSIDownLoad getOsiDownLoadImpl() {
        return new OkDownloadImpl();
    }
    
    
}
