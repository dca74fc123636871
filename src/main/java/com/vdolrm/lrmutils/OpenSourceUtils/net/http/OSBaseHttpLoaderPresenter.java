/*
 * Passes GET and POST requests to one OSIHttpLoader, which is obtained from the subclass on first
 * use and cached for the life of the instance.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http;

import java.util.Map;

/**
 * 网络请求的入口，子类在getOsiHttpLoaderImpl()中给出实现；每个实例只取一次实现并一直使用
 */
public abstract class OSBaseHttpLoaderPresenter {
    private OSIHttpLoader httpLoader;

    protected abstract OSIHttpLoader getOsiHttpLoaderImpl();

    private OSIHttpLoader loader() {
        // A null return is not cached, so getOsiHttpLoaderImpl is asked again on the next request.
        if (httpLoader == null) {
            httpLoader = getOsiHttpLoaderImpl();
        }
        return httpLoader;
    }

    public void getAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, String tag, Map<String, String> headerMap) {
        loader().getAsync(nextFlag, url, httpLoaderCallBack, tag, headerMap);
    }

    public void postAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap) {
        loader().postAsync(nextFlag, url, httpLoaderCallBack, paramsMap, tag, headerMap);
    }
}
