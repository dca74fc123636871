/*
 * Supplies OkHttpImpl as the HTTP backend of the loader presenter base class; each call to
 * getOsiHttpLoaderImpl builds a fresh OkHttpImpl.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSBaseHttpLoaderPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoader;

public class HttpLoader extends OSBaseHttpLoaderPresenter {
    
    @Override
    protected OSIHttpLoader getOsiHttpLoaderImpl() {
        return new OkHttpImpl();
    }
}
