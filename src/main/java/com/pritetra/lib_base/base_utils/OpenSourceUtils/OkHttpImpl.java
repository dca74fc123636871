/*
 * Maps OSIHttpLoader GET, POST, raw POST, DELETE and PUT requests onto the static async methods of
 * OkHttpClientManager. Each method logs the flag, the URL passed through UnicodeUtil.decodeUrl,
 * and the headers converted by HttpHeaderUtil.map2JsonObject, then starts the request. A
 * RuntimeException raised while starting is logged and passed to the callback's onException under
 * the same flag. The only state an instance holds is the Call of its latest GET, which
 * cancelRequest uses.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import com.pritetra.lib_base.base_utils.HttpHeaderUtil;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UnicodeUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoader;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

import java.util.Map;

import okhttp3.Call;

/**
 * okhttp的实现
 */

public class OkHttpImpl implements OSIHttpLoader {
    /**
     * Set only by getAsync and overwritten by each GET, so it refers to the most recent GET. POST,
     * DELETE and PUT calls are not kept, so cancelRequest cannot reach them.
     */
    private Call call;

    @Override
    public void getAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, String tag, Map<String, String> headerMap) {
        // These two log calls sit outside the try, so an exception from decodeUrl or
        // map2JsonObject reaches the caller rather than onException; the other methods log inside
        // the try.
        MyLogV2.i_net("get flag= " + nextFlag + ",url= " + UnicodeUtil.decodeUrl(url));
        MyLogV2.i_net("get flag= " + nextFlag + ",headers= " + HttpHeaderUtil.map2JsonObject(headerMap));
        try {
            call = OkHttpClientManager.getAsyn(nextFlag, url, httpLoaderCallBack, tag, headerMap);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLogV2.e_net(MyLog.printBaseInfo() + e.getMessage());
            httpLoaderCallBack.onException(nextFlag, e);
        }
    }

    @Override
    public void cancelRequest() {
        // Returns early when no GET has started yet or the call is already cancelled, so repeated
        // cancelRequest calls are harmless no-ops.
        if (null == this.call || call.isCanceled()) {
            return;
        }
        call.cancel();
    }

    @Override
    public void postAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap) {
        // filterMap runs before logging, so both the logged and the sent params are the map as
        // filterMap leaves it. Because it sits outside the try, an exception from it reaches the
        // caller rather than onException.
        RubyValidateUtil.filterMap(paramsMap);
        try {
            MyLogV2.i_net("post flag= " + nextFlag + ",url= " + UnicodeUtil.decodeUrl(url));
            MyLogV2.i_net("post flag= " + nextFlag + ",params= " + paramsMap);
            MyLogV2.i_net("post flag= " + nextFlag + ",headers= " + HttpHeaderUtil.map2JsonObject(headerMap));
            OkHttpClientManager.postAsyn(nextFlag, url, httpLoaderCallBack, paramsMap, tag, headerMap);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLogV2.e_net(MyLog.printBaseInfo() + e.getMessage());
            httpLoaderCallBack.onException(nextFlag, e);
        }
    }

    /**
     * rawParams is logged and forwarded unchanged as a string; unlike postAsync, no filterMap step
     * runs.
     */
    @Override
    public void postAsyncRaw(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, String rawParams, String tag, Map<String, String> headerMap) {
        try {
            MyLogV2.i_net("post raw flag= " + nextFlag + ",url= " + UnicodeUtil.decodeUrl(url));
            MyLogV2.i_net("post raw flag= " + nextFlag + ",params= " + rawParams);
            MyLogV2.i_net("post raw flag= " + nextFlag + ",headers= " + HttpHeaderUtil.map2JsonObject(headerMap));
            OkHttpClientManager.postAsynRaw(nextFlag, url, httpLoaderCallBack, rawParams, tag, headerMap);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLogV2.e_net(MyLog.printBaseInfo() + e.getMessage());
            httpLoaderCallBack.onException(nextFlag, e);
        }
    }

    /**
     * Same logging and error pattern as postAsync, and putAsync below matches it, but paramsMap is
     * forwarded without filterMap.
     */
    @Override
    public void deleteAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap) {
        try {
            MyLogV2.i_net("delete flag= " + nextFlag + ",url= " + UnicodeUtil.decodeUrl(url));
            MyLogV2.i_net("delete flag= " + nextFlag + ",params= " + paramsMap);
            MyLogV2.i_net("delete flag= " + nextFlag + ",headers= " + HttpHeaderUtil.map2JsonObject(headerMap));
            OkHttpClientManager.deleteAsyn(nextFlag, url, httpLoaderCallBack, paramsMap, tag, headerMap);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLogV2.e_net(MyLog.printBaseInfo() + e.getMessage());
            httpLoaderCallBack.onException(nextFlag, e);
        }
    }

    @Override
    public void putAsync(String nextFlag, String url, OSIHttpLoaderCallBack httpLoaderCallBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap) {
        try {
            MyLogV2.i_net("put flag= " + nextFlag + ",url= " + UnicodeUtil.decodeUrl(url));
            MyLogV2.i_net("put flag= " + nextFlag + ",params= " + paramsMap);
            MyLogV2.i_net("put flag= " + nextFlag + ",headers= " + HttpHeaderUtil.map2JsonObject(headerMap));
            OkHttpClientManager.putAsyn(nextFlag, url, httpLoaderCallBack, paramsMap, tag, headerMap);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLogV2.e_net(MyLog.printBaseInfo() + e.getMessage());
            httpLoaderCallBack.onException(nextFlag, e);
        }
    }
}
