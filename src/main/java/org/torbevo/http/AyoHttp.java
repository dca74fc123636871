/*
 * Builds and fires one HTTP request and carries its answer back. The configuration and request
 * setters fill fields and return this. fire logs the request and hands the whole object to the
 * OkhttpWorker, which reads it through the getters and reports on its own thread through
 * handleFailure or handleResponse. Those turn the outcome into a single deliver call, which posts
 * BaseHttpCallback.onFinish to the main thread. A worker must be set before fire.
 */
package org.torbevo.http;

import android.os.Handler;
import android.os.Looper;

import org.torbevo.converter.fastjson.FastJsonConverter;
import org.torbevo.core.log.log;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.converter.TypeToken;
import org.torbevo.http.okhttp3.OkhttpWorker;
import org.torbevo.http.stream.StreamConverter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * Description:
 * 一个http请求：先配好超时、worker和各级converter，再设flag、url、方法和参数，最后callback(...).fire()。
 * worker把请求发出去；返回的数据流经StreamConverter转成字符串，TopLevelConverter取出业务字段，
 * ResponseConverter解析成TypeToken指定的bean，结果在主线程回调BaseHttpCallback.onFinish。
 */
public class AyoHttp {

    /**
     * Shared by all requests and bound to the main looper, so callbacks run on the UI thread
     * whatever thread the worker uses.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each call gives a new object with the default ten-second timeouts and no worker or
     * converters.
     */
    public static AyoHttp request() {
        return new AyoHttp();
    }

    private int connectionTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;
    private int writeTimeout = 10 * 1000;
    private OkhttpWorker worker;
    private StreamConverter<String> streamConverter;
    private TopLevelConverter topLevelConverter;
    /**
     * Raw type, so it accepts any FastJsonConverter and its result is taken as Object.
     */
    private FastJsonConverter responseConverter;
    private final List<Interceptor> interceptors = new ArrayList<Interceptor>();
    /**
     * LinkedHashMap keeps insertion order, so headers, query parameters and form fields are sent
     * and logged in the order they were added; a repeated name replaces the earlier value but
     * keeps its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    private String flag;
    private String url;
    private boolean post = false;
    private final Map<String, String> queryStrings = new LinkedHashMap<String, String>();
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private BaseHttpCallback callback;
    private TypeToken typeToken;

    ///----------------- 配置

    public AyoHttp connectionTimeout(int millis) {
        this.connectionTimeout = millis;
        return this;
    }

    public AyoHttp readTimeout(int millis) {
        this.readTimeout = millis;
        return this;
    }

    public AyoHttp writeTimeout(int millis) {
        this.writeTimeout = millis;
        return this;
    }

    public AyoHttp worker(OkhttpWorker worker) {
        this.worker = worker;
        return this;
    }

    public AyoHttp streamConverter(StreamConverter<String> converter) {
        this.streamConverter = converter;
        return this;
    }

    public AyoHttp topLevelConverter(TopLevelConverter converter) {
        this.topLevelConverter = converter;
        return this;
    }

    public AyoHttp resonseConverter(FastJsonConverter<?> converter) {
        this.responseConverter = converter;
        return this;
    }

    /**
     * An okhttp interceptor the worker puts on this request's client.
     */
    public AyoHttp intercept(Interceptor interceptor) {
        // Kept in call order; nothing removes them.
        this.interceptors.add(interceptor);
        return this;
    }

    public AyoHttp header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    ///----------------- 请求

    /**
     * A label for this request in the log.
     */
    public AyoHttp flag(String flag) {
        this.flag = flag;
        return this;
    }

    public AyoHttp url(String url) {
        this.url = url;
        return this;
    }

    public AyoHttp actionGet() {
        // GET is the default, so this only matters after an actionPost.
        this.post = false;
        return this;
    }

    public AyoHttp actionPost() {
        this.post = true;
        return this;
    }

    /**
     * A parameter in the url's query, for GET and POST alike.
     */
    public AyoHttp queryString(String name, String value) {
        queryStrings.put(name, value);
        return this;
    }

    /**
     * A form field of a POST; a GET puts it in the query.
     */
    public AyoHttp param(String name, String value) {
        params.put(name, value);
        return this;
    }

    /**
     * callback may be null: the request is sent and its answer dropped.
     */
    public <T> AyoHttp callback(BaseHttpCallback<T> callback, TypeToken<T> token) {
        // The token's type is what the response converter parses into, so callback and token must
        // agree on T.
        this.callback = callback;
        this.typeToken = token;
        return this;
    }

    public void fire() {
        // Example log line: [login] GET /path {page=1} {}, with the flag, the method, the url and
        // then both parameter maps.
        log.i("http", "[" + flag + "] " + (post ? "POST " : "GET ") + url + " " + queryStrings + " " + params);
        // Throws NullPointerException when no worker is set.
        worker.fire(this);
    }

    ///----------------- what the worker reads

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPost() {
        return post;
    }

    public Map<String, String> getQueryStrings() {
        return queryStrings;
    }

    public Map<String, String> getParams() {
        return params;
    }

    ///----------------- what the worker reports, on its own thread

    /**
     * The server could not be reached, or the connection broke.
     */
    public void handleFailure(IOException e) {
        log.e("[" + flag + "] 网络不通：" + e);
        // FailInfo gets status 0 because no HTTP status exists, and the callback gets no data.
        deliver(false, HttpProblem.OFFLINE, new FailInfo(0, "1", "网络不给力：" + e.getMessage()), null);
    }

    /**
     * The server answered with status code and body.
     */
    @SuppressWarnings("unchecked")
    public void handleResponse(int code, String message, InputStream body) {
        // Any status outside 200..299, e.g. 304 or 500, becomes SERVER_ERROR with the status as
        // both the number and the code text, and the body is not read.
        if (code < 200 || code >= 300) {
            log.e("[" + flag + "] 服务器出错：" + code + " " + message);
            deliver(false, HttpProblem.SERVER_ERROR, new FailInfo(code, String.valueOf(code), "服务器出错：" + code + " " + message), null);
            return;
        }
        try {
            // The body is read into a string on the worker's thread.
            String json = streamConverter.convert(body);
            log.i("http", "[" + flag + "] 返回：" + json);
            // A converter that finds a logic failure reports it itself, through this notifier, and
            // returns null; a null without a report is a success without result.
            final boolean[] reported = {false};
            // reported is a one-element array so the anonymous notifier can set it; with no
            // callback there is no notifier and it stays false.
            BaseHttpCallback notifier = callback == null ? null : new BaseHttpCallback() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Object o) {
                    reported[0] = true;
                    deliver(isSuccess, problem, resp, o);
                }
            };
            // Without a top-level converter the whole body counts as the business field.
            String result = topLevelConverter == null ? json : topLevelConverter.convert(json, notifier);
            // The converter already reported through the notifier, which delivered it, so nothing
            // more is sent.
            if (reported[0]) {
                return;
            }
            // A null result reaches the converter, which returns null, so success is delivered
            // with null data.
            Object data = responseConverter.convert(result, typeToken);
            deliver(true, null, null, data);
        } catch (Exception e) {
            log.e("[" + flag + "] 数据解析出错：" + e);
            // Any exception from reading the body or from either converter, e.g. malformed JSON,
            // ends here as DATA_ERROR carrying the HTTP status.
            deliver(false, HttpProblem.DATA_ERROR, new FailInfo(code, "2000", "数据解析出错：" + e.getMessage()), null);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final boolean isSuccess, final HttpProblem problem, final FailInfo resp, final Object data) {
        // Copied to a final local for the Runnable; a request with no callback delivers nothing.
        final BaseHttpCallback cb = callback;
        if (cb == null) {
            return;
        }
        // Posted rather than called, so onFinish runs on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onFinish(isSuccess, problem, resp, data);
            }
        });
    }
}
