/*
 * OkHttp interceptor that logs one line before each request and one after its answer or failure.
 * It returns the response unchanged.
 */
package car.more.worse.model.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.torbevo.core.log.log;

/**
 * Logs each request of the older stack with its answer: method, url, status, time taken and the
 * start of the body.
 */
public class LogIntercepter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        log.i("http", "--> " + request.method() + " " + request.url());
        Response response;
        try {
            // A failure is logged and rethrown, so the call fails just as it would without this
            // interceptor.
            response = chain.proceed(request);
        } catch (IOException e) {
            log.e("http", "<-- " + request.url() + " failed: " + e);
            throw e;
        }
        // Nanoseconds to milliseconds: 250,000,000ns gives 250ms.
        long ms = (System.nanoTime() - start) / 1000000;
        log.i("http", "<-- " + response.code() + " " + request.url() + " (" + ms + "ms) "
                + response.peekBody(4096).string());
        return response;
    }
}
