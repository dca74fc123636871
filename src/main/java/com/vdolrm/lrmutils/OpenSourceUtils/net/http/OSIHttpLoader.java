/*
 * Lists the asynchronous HTTP methods an implementation must provide; each takes a request flag, a
 * URL, a callback, optional body data, a tag and extra headers.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http;

import java.util.Map;

/**
 * 网络请求的实现接口（如okhttp实现）。nextFlag为请求的标志，回调时原样传回；tag为请求的标签（作为User-Agent发送）
 */
public interface OSIHttpLoader {

    void getAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, String tag, Map<String, String> headerMap);

    /**
     * POST, DELETE and PUT take their parameters as a map, while postAsyncRaw takes a ready-made
     * body string instead.
     */
    void postAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap);

    /**
     * rawParams作为请求体原样发送
     */
    void postAsyncRaw(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, String rawParams, String tag, Map<String, String> headerMap);

    void deleteAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap);

    void putAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap);

    /**
     * 取消最近的GET请求
     */
    void cancelRequest();
}
