/*
 * Sends one AyoHttp request asynchronously through okhttp3. fire derives a per-request client from
 * the shared baseClient with the request's timeouts and interceptors. buildRequest turns the
 * AyoHttp's url, query strings, headers and params into an okhttp Request. The enqueued call then
 * hands either the IOException or the status code, message and body stream back to that same
 * AyoHttp. The response is closed as soon as handleResponse returns, so the body stream can only
 * be read inside that call.
 */
package org.torbevo.http.okhttp3;

import org.torbevo.http.AyoHttp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:
 * 用okhttp3发请求：在okhttp的线程上发出，返回或失败都交回给AyoHttp
 */
public class OkhttpWorker {

    /**
     * Shared by every request, so they share okhttp's connection pool and threads.
     */
    private static final OkHttpClient baseClient = new OkHttpClient();

    public void fire(final AyoHttp http) {
        // A new builder per call keeps these timeouts and interceptors on this request only, and
        // baseClient itself is left unchanged; all values are in milliseconds.
        OkHttpClient.Builder builder = baseClient.newBuilder()
                .connectTimeout(http.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(http.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(http.getWriteTimeout(), TimeUnit.MILLISECONDS);
        // Interceptors are added in the order getInterceptors returns them, which is the order
        // okhttp runs them in.
        for (Interceptor i : http.getInterceptors()) {
            builder.addInterceptor(i);
        }
        builder.build().newCall(buildRequest(http)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                http.handleFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    http.handleResponse(response.code(), response.message(), response.body().byteStream());
                } finally {
                    // Closing in finally frees the connection even when handleResponse throws.
                    response.close();
                }
            }
        });
    }

    /**
     * The one place where the okhttp request is made from the AyoHttp: url with its query,
     * headers, and for a POST the form body.
     */
    Request buildRequest(AyoHttp http) {
        HttpUrl.Builder url = HttpUrl.parse(http.getUrl()).newBuilder();
        // With the system property breaker.server (e.g. http://127.0.0.1:8090) set, every request
        // goes to that scheme, host and port; path and query stay.
        HttpUrl server = System.getProperty("breaker.server") == null ? null : HttpUrl.parse(System.getProperty("breaker.server"));
        if (server != null) {
            url.scheme(server.scheme()).host(server.host()).port(server.port());
        }
        // Query strings go on before any GET params, and addQueryParameter appends, so a key
        // already in the url is repeated rather than replaced.
        for (Map.Entry<String, String> e : http.getQueryStrings().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> e : http.getHeaders().entrySet()) {
            // header replaces any earlier value for the same name; a null value is sent as an
            // empty header.
            request.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        // Params go into the form body for a POST and onto the query for anything else.
        if (http.isPost()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : http.getParams().entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            request.post(form.build());
        } else {
            for (Map.Entry<String, String> e : http.getParams().entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return request.url(url.build()).build();
    }
}
