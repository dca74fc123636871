/*
 * Sends the app's HTTP requests through one lazily built OkHttpClient. The client's interceptor
 * rewrites the scheme, host and port of each request whenever the breaker.server system property
 * names a server. The static entry points build a Request with headers, a User-Agent tag and a
 * form, JSON or multipart body, then enqueue it on the shared instance. On OkHttp's callback
 * thread the body is read and parsed with Gson into the type argument the callback's class gives
 * its base callback type. The outcome is then posted to the main thread through one Handler.
 * Downloads stream into a .tmp file that is renamed once complete, and uploads report progress
 * through a counting sink.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * 基于okhttp的网络请求：GET/POST/PUT/DELETE、文件上传和下载。
 * 所有请求用同一个OkHttpClient；回调都转到主线程。
 * 响应按回调类的泛型参数用Gson解析（泛型参数为String时不解析）。
 */
public class OkHttpClientManager {
    /**
     * 服务器地址的系统属性，见 toServer
     */
    public static final String SERVER_PROPERTY = "breaker.server";

    /**
     * Created on first use by getInstance and kept afterwards. Every static entry point goes
     * through it, so all calls share one client, its connection pool and one Handler.
     */
    private static OkHttpClientManager instance;

    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main Looper, so every callback below runs on the UI thread in the order it was
     * posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private OkHttpClientManager() {
        // The only place the client is built.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The property is read on every request rather than when the client is
                        // built, so setting or clearing breaker.server after the first call still
                        // takes effect. Because it sits on the client, the interceptor also covers
                        // the upload and download calls that skip buildRequest.
                        return chain.proceed(request.newBuilder().url(toServer(request.url())).build());
                    }
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads making their first call at the same moment cannot build two
     * clients.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * 系统属性 breaker.server（如 http://127.0.0.1:8090）设置时，url 的协议、主机和端口换成它，
     * 路径和参数不变；没设置（或 url 不是 http/https）时原样返回。所有请求都经过这里
     */
    public static String toServer(String url) {
        // HttpUrl.parse returns null for anything that is not an http or https URL; such a string,
        // or null itself, comes back unchanged.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? url : toServer(httpUrl).toString();
    }

    static HttpUrl toServer(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A property value that cannot be parsed counts as unset and leaves the URL alone.
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        // Only scheme, host and port come from the base, and a base without a port yields its
        // scheme's default. For example, with the property set to http on a local host and port
        // 8090, an https request to any host with path f/a and query b=1 becomes an http request
        // to port 8090 on that local host, with the same path and query.
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    //================================ 请求 ================================

    /**
     * 异步GET，返回的Call可用来取消
     */
    public static Call getAsyn(String nextFlag, String url, OSIHttpLoaderCallBack callBack, String tag, Map<String, String> headerMap) {
        // Only this entry point hands its Call back to the caller; the other request methods
        // return nothing. A cancelled call's failure is dropped in enqueue.
        Request request = buildRequest(url, tag, headerMap).get().build();
        return getInstance().enqueue(nextFlag, request, callBack);
    }

    /**
     * 异步POST表单
     */
    public static void postAsyn(String nextFlag, String url, OSIHttpLoaderCallBack callBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap) {
        // A null or empty params map gives an empty form body, which is still sent as a POST.
        Request request = buildRequest(url, tag, headerMap).post(formBody(paramsMap)).build();
        getInstance().enqueue(nextFlag, request, callBack);
    }

    /**
     * 异步POST，rawParams作为请求体原样发送（JSON）
     */
    public static void postAsynRaw(String nextFlag, String url, OSIHttpLoaderCallBack callBack, String rawParams, String tag, Map<String, String> headerMap) {
        // A null rawParams is sent as an empty body with the JSON media type rather than failing.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rawParams == null ? "" : rawParams);
        Request request = buildRequest(url, tag, headerMap).post(body).build();
        getInstance().enqueue(nextFlag, request, callBack);
    }

    /**
     * 异步DELETE，参数为表单
     */
    public static void deleteAsyn(String nextFlag, String url, OSIHttpLoaderCallBack callBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap) {
        Request request = buildRequest(url, tag, headerMap).delete(formBody(paramsMap)).build();
        getInstance().enqueue(nextFlag, request, callBack);
    }

    /**
     * 异步PUT，参数为表单
     */
    public static void putAsyn(String nextFlag, String url, OSIHttpLoaderCallBack callBack, Map<String, String> paramsMap, String tag, Map<String, String> headerMap) {
        Request request = buildRequest(url, tag, headerMap).put(formBody(paramsMap)).build();
        getInstance().enqueue(nextFlag, request, callBack);
    }

    //================================ 上传 ================================

    /**
     * 异步上传文件（表单字段fileKey），带进度
     *
     * @throws FileNotFoundException 文件不存在
     */
    public static void postAsyn(String nextFlag, String url, OSIHttpDownloadCallBack callBack, File file, String fileKey) throws IOException {
        // Delegates with null params, so the multipart body holds only the file part.
        postAsyn(nextFlag, url, callBack, file, fileKey, null);
    }

    /**
     * 异步上传文件（表单字段fileKey）和其他表单字段params，带进度
     *
     * @throws FileNotFoundException 文件不存在
     */
    public static void postAsyn(final String nextFlag, String url, final OSIHttpDownloadCallBack callBack, File file, String fileKey, Map<String, String> params) throws IOException {
        // Uploads bypass buildRequest and enqueue, so no User-Agent or extra headers are set.
        // Results go through the deliver helpers, which send parse failures to onException instead
        // of a separate Gson callback.
        final OkHttpClientManager manager = getInstance();
        // multipartBody checks the file before anything is enqueued, so a missing file surfaces as
        // the thrown FileNotFoundException, not as a callback.
        RequestBody body = new ProgressRequestBody(multipartBody(file, fileKey, params), callBack, manager.mainHandler);
        Request request = new Request.Builder().url(url).post(body).build();
        manager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Connection and I/O failures reach onException, with nextFlag as its first
                // argument.
                manager.deliverException(nextFlag, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so it is always consumed. On a
                    // non-2xx status the message is the code and the reason, for example 404 Not
                    // Found.
                    String string = response.body().string();
                    if (!response.isSuccessful()) {
                        manager.deliverError(nextFlag, callBack, response.code() + " " + response.message());
                        return;
                    }
                    // Parsing runs on the OkHttp thread. A Gson failure is a RuntimeException and
                    // is caught below, together with body read errors.
                    final Object result = parseFor(callBack, string);
                    // The callback receives both the raw text and the parsed object.
                    manager.deliverResponse(nextFlag, callBack, string, result);
                } catch (IOException | RuntimeException e) {
                    manager.deliverException(nextFlag, callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 同步上传文件（表单字段fileKey），返回响应原文
     */
    public static String post(String url, File file, String fileKey) throws IOException {
        return post(url, file, fileKey, null);
    }

    /**
     * 同步上传文件（表单字段fileKey）和其他表单字段params，返回响应原文；HTTP状态非2xx时抛IOException
     */
    public static String post(String url, File file, String fileKey, Map<String, String> params) throws IOException {
        // Blocks the calling thread until the response arrives. A status outside 200 to 299
        // throws, for example Unexpected code 500, and try-with-resources closes the response on
        // both paths.
        Request request = new Request.Builder().url(url).post(multipartBody(file, fileKey, params)).build();
        try (Response response = getInstance().okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response.code());
            }
            return response.body().string();
        }
    }

    /**
     * 把上传的响应原文解析成callBack的类型参数T
     */
    public static Object parseFor(OSIHttpDownloadCallBack callBack, String string) {
        // The type is resolved against OSIHttpDownloadCallBack. A String argument gets the text
        // back unparsed; any other type goes through Gson.
        return getInstance().parse(string, typeArgument(callBack.getClass(), OSIHttpDownloadCallBack.class));
    }

    //================================ 下载 ================================

    /**
     * 异步下载url，保存为 destDir/fileName。先写到临时文件，完整下载后才改名，
     * 所以同名文件存在即表示已下载完成。完成时onResponse(url, HTTP状态码, 文件路径)
     */
    public static void downloadAsyn(final String url, String destDir, String fileName, String tag, final OSIHttpDownloadCallBack callBack) {
        final OkHttpClientManager manager = getInstance();
        // The target is fileName inside destDir. The callbacks of this method get the url as their
        // first argument, not a nextFlag.
        final File dest = new File(destDir, fileName);
        // The tag is set on the request directly, so unlike the request methods no User-Agent
        // header is added here.
        Request request = buildRequest(url, null, null).tag(tag).get().build();
        manager.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                manager.deliverException(url, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Writing to the target name plus .tmp ensures a partly downloaded file never
                // carries the final name.
                File temp = new File(dest.getPath() + ".tmp");
                try {
                    if (!response.isSuccessful()) {
                        manager.deliverError(url, callBack, response.code() + " " + response.message());
                        return;
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length. In that case the
                    // progress step below falls back to one call per read.
                    long total = body.contentLength();
                    long current = 0;
                    // Starting at -1 makes the first chunk always report, since no computed
                    // percent is negative. With a 100,000,000-byte file and full 8192-byte reads,
                    // percent rises about once every 122 reads, so onLoading is posted about that
                    // often.
                    long lastPercent = -1;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            // One progress call per percent when the length is known.
                            long percent = total > 0 ? current * 100 / total : current;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                manager.deliverLoading(callBack, current, total);
                            }
                        }
                    } finally {
                        // out is closed before the rename so every byte is in the temp file first.
                        // The input stream is released by response.close in the outer finally.
                        out.close();
                    }
                    // Any file already holding the target name is removed first, because
                    // File.renameTo onto an existing file is not guaranteed to succeed on every
                    // platform.
                    if (dest.exists()) {
                        dest.delete();
                    }
                    if (!temp.renameTo(dest)) {
                        throw new IOException("rename failed: " + dest);
                    }
                    // On success the second argument is the HTTP status as text, such as 200, and
                    // the result is the saved file's absolute path.
                    manager.deliverResponse(url, callBack, String.valueOf(response.code()), dest.getAbsolutePath());
                } catch (IOException | RuntimeException e) {
                    // Any failure here, including a failed rename or a runtime error, deletes the
                    // temp file so no partial .tmp stays behind.
                    temp.delete();
                    manager.deliverException(url, callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    //================================ 内部 ================================

    /**
     * tag同时作为请求的标签和User-Agent（调用方传入的是UA）
     */
    private static Request.Builder buildRequest(String url, String tag, Map<String, String> headerMap) {
        // header replaces any earlier value of the same name, and headerMap is applied after the
        // tag, so a User-Agent entry in headerMap wins over the tag. A null or empty tag is
        // ignored, as are entries with a null key or value.
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null && tag.length() > 0) {
            builder.tag(tag).header("User-Agent", tag);
        }
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder;
    }

    /**
     * Entries with a null key or value are skipped. With no usable entries the result is an empty
     * form body, not null.
     */
    private static RequestBody formBody(Map<String, String> paramsMap) {
        FormBody.Builder builder = new FormBody.Builder();
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    private static RequestBody multipartBody(File file, String fileKey, Map<String, String> params) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        // The part's MIME type is guessed from the file name, for example image/png for a .png
        // file. Names with no known extension fall back to application/octet-stream. The form
        // fields added above come before the file part.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
        builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(type, file));
        return builder.build();
    }

    /**
     * Each outcome maps to one callback method posted to the main thread. An I/O failure goes to
     * onException, and is dropped if the call was cancelled. A non-2xx status goes to onError, and
     * a parse RuntimeException goes to onErrorGsonException with the raw text. Success goes to
     * onResponse with the text and the parsed object.
     */
    private Call enqueue(final String nextFlag, Request request, final OSIHttpLoaderCallBack callBack) {
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled request reports nothing.
                if (call.isCanceled()) {
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onException(nextFlag, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String string;
                try {
                    string = response.body().string();
                } catch (final IOException e) {
                    // A body read error takes the same path as a network failure, including the
                    // cancel check.
                    onFailure(call, e);
                    return;
                } finally {
                    // Closing in this finally, right after the read, is enough: the status code
                    // and message used below stay readable on the closed Response.
                    response.close();
                }
                if (!response.isSuccessful()) {
                    final String message = response.code() + " " + response.message();
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(nextFlag, message);
                        }
                    });
                    return;
                }
                Object parsed;
                try {
                    // The type is resolved from the callback's runtime class on every response. A
                    // callback that names String as its argument gets the text back without Gson.
                    parsed = parse(string, typeArgument(callBack.getClass(), OSIHttpLoaderCallBack.class));
                } catch (final RuntimeException e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onErrorGsonException(nextFlag, string, e);
                        }
                    });
                    return;
                }
                final Object result = parsed;
                runOnMain(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        callBack.onResponse(nextFlag, string, result);
                    }
                });
            }
        });
        return call;
    }

    private void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 响应原文按type解析；type为String时返回原文
     */
    private Object parse(String string, Type type) {
        // An identity check on String.class, so only an exact String argument skips Gson.
        if (type == String.class) {
            return string;
        }
        return gson.fromJson(string, type);
    }

    private void deliverLoading(final OSIHttpDownloadCallBack callBack, final long current, final long total) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The third argument is true while the length is unknown (negative) or fewer bytes
                // than the total have arrived, and false once current reaches total. For example,
                // 500 of 1000 gives true and 1000 of 1000 gives false.
                callBack.onLoading(current, total, total < 0 || current < total);
            }
        });
    }

    private void deliverException(final String url, final OSIHttpDownloadCallBack callBack, final Exception e) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onException(url, e);
            }
        });
    }

    private void deliverError(final String url, final OSIHttpDownloadCallBack callBack, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onError(url, message);
            }
        });
    }

    private void deliverResponse(final String url, final OSIHttpDownloadCallBack callBack, final String second, final Object result) {
        runOnMain(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                callBack.onResponse(url, second, result);
            }
        });
    }

    /**
     * cls（base的子类）给base的第一个泛型参数定的类型。子类没有定（如原始类型的匿名子类）时取该参数的上界
     */
    static Type typeArgument(Class<?> cls, Class<?> base) {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        Class<?> current = cls;
        // Walks from cls up through its superclasses. It records what each generic superclass
        // passes for that class's type variables, replacing variables that are already recorded.
        // For class A extends B<Foo>, where B<T> extends base<T>, the first step maps B's T to
        // Foo. The second step sees T, finds it recorded, and maps base's variable to Foo.
        while (current != null && current != base) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Class<?> raw = (Class<?>) parameterized.getRawType();
                Type[] arguments = parameterized.getActualTypeArguments();
                TypeVariable<?>[] variables = raw.getTypeParameters();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = arguments[i];
                    // This matters when an intermediate class passes its own type variable upward:
                    // the variable is replaced by what a subclass further down already gave it.
                    if (resolved.containsKey(argument)) {
                        argument = resolved.get(argument);
                    }
                    resolved.put(variables[i], argument);
                }
                // Moving to the raw class lets the next step read that class's own generic
                // superclass.
                current = raw;
            } else {
                current = (Class<?>) superType;
            }
        }
        // When nothing was recorded for base's first variable, for example with a raw anonymous
        // subclass, the variable itself is used. The loop below then replaces any variable with
        // its first bound until a concrete type remains, such as Object for an unbounded one.
        Type type = resolved.get(base.getTypeParameters()[0]);
        if (type == null) {
            type = base.getTypeParameters()[0];
        }
        while (type instanceof TypeVariable) {
            type = ((TypeVariable<?>) type).getBounds()[0];
        }
        return type;
    }

    /**
     * 上传进度：每写出一段就在主线程回调onLoading
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final OSIHttpDownloadCallBack callBack;
        private final Handler handler;

        ProgressRequestBody(RequestBody delegate, OSIHttpDownloadCallBack callBack, Handler handler) {
            this.delegate = delegate;
            this.callBack = callBack;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total comes from the multipart delegate. A total of -1 (unknown) keeps the third
            // onLoading argument true throughout.
            final long total = contentLength();
            // A new counting sink is built on each writeTo call, so a repeated write counts from
            // zero again.
            BufferedSink counting = Okio.buffer(new okio.ForwardingSink(sink) {
                long written;

                @Override
                public void write(okio.Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    // Every write that reaches the forwarding sink posts one progress call. The
                    // count is copied into a final local because written keeps changing.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(current, total, total < 0 || current < total);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            // The flush pushes bytes still held in the Okio buffer through the counting sink, so
            // the last progress call reports the full length. Without it those bytes would not
            // reach sink before writeTo returns.
            counting.flush();
        }
    }
}
