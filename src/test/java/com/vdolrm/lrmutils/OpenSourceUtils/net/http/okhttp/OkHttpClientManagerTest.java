/*
 * Runs OkHttpClientManager's get, post and download calls against a loopback HttpServer started
 * for each test. The server logs every request into requests and picks its answer by path. Each
 * callback appends one line to seen. awaitCallbacks then waits for the callbacks that the client
 * posts to the Robolectric main looper. Each test compares seen with the expected callback and
 * requests with the expected method, path, headers and body.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every API call: the request carries its headers and form, and the answer reaches the main
 * thread parsed into the callback's bean, or as a parse error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpClientManagerTest {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The JSON answers are parsed into this bean, and its public fields match the answer's keys
     * code and message.
     */
    public static class CodeBean {
        public int code;
        public String message;
    }

    private HttpServer server;
    private String base;
    /**
     * Written by the server's handler thread and read by the test thread, hence the synchronized
     * wrapper.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * One line per callback, in the order the callbacks ran; tests compare the whole list through
     * toString.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body is read to its end before answering, so a POST's form text can be
                // logged.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The line holds the method, the path without its query, the User-Agent and sid
                // headers (null when absent) and the body as UTF-8 text.
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                        + " ua=" + exchange.getRequestHeaders().getFirst("User-Agent")
                        + " sid=" + exchange.getRequestHeaders().getFirst("sid")
                        + " body=" + new String(body.toByteArray(), UTF8));
                String path = exchange.getRequestURI().getPath();
                // /broken answers text that is not JSON, to reach the parse-error callback; /file
                // answers ten bytes for the download; every other path answers the code/message
                // JSON.
                byte[] answer = (path.equals("/broken") ? "<html>" : path.equals("/file") ? "0123456789"
                        : "{\"code\":200,\"message\":\"好\"}").getBytes(UTF8);
                // The exact byte length is declared, not the character count, because the default
                // answer holds a multi-byte character.
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Delay 0 stops the server at once, so the next test starts on a fresh one.
        server.stop(0);
    }

    /**
     * Waits up to ten seconds for count callbacks. Each round sleeps so the client's background
     * work can progress, then idle() runs whatever was posted to the main looper. Without that,
     * callbacks posted there would never run. A timeout does not fail here; the assertions that
     * follow report it.
     */
    private void awaitCallbacks(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (seen.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Turns each outcome into a line in seen, with the success and parse-error lines also noting
     * whether they ran on the main looper. Tests subclass it anonymously with {}, which keeps
     * CodeBean as the superclass type argument at runtime.
     */
    private class Recorder<T> extends OSIHttpLoaderCallBack<T> {
        @Override
        public void onException(String url, Exception e) {
            seen.add(url + " exception " + e);
        }

        @Override
        public void onErrorGsonException(String url, String response, Exception e) {
            seen.add(url + " gson " + response + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onError(String url, String errorMsg) {
            seen.add(url + " error " + errorMsg);
        }

        @Override
        public void onResponse(String url, String strResponse, T response) {
            // The cast holds because every test creates a Recorder<CodeBean>.
            CodeBean bean = (CodeBean) response;
            seen.add(url + " " + bean.code + " " + bean.message + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }
    }

    @Test
    public void getParsesIntoTheCallbacksBeanOnTheMainThread() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("sid", "token1");
        // The first argument comes back as the url parameter of every callback, which is why the
        // seen line starts with it; the query a=1 is not in the logged request because the handler
        // logs getPath only.
        OkHttpClientManager.getAsyn("我的钱包", base + "/u/user.money.bag?a=1", new Recorder<CodeBean>() {
        }, "UA/1", headers);
        awaitCallbacks(1);

        assertEquals("[我的钱包 200 好 main=true]", seen.toString());
        // A GET carries no body, so body= is empty, and the sid from the header map reaches the
        // server as sent.
        assertEquals("[GET /u/user.money.bag ua=UA/1 sid=token1 body=]", requests.toString());
    }

    @Test
    public void postSendsTheFormAndReportsAnUnparsableAnswer() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        OkHttpClientManager.postAsyn("login", base + "/broken", new Recorder<CodeBean>() {
        }, params, "UA/1", null);
        awaitCallbacks(1);

        // The raw answer <html> reaches onErrorGsonException, and on the main looper, rather than
        // onResponse.
        assertEquals("[login gson <html> main=true]", seen.toString());
        // A null header map is accepted; the request then carries no sid header, which the handler
        // logs as sid=null.
        assertEquals("[POST /broken ua=UA/1 sid=null body=mobile=13800000000]", requests.toString());
    }

    @Test
    public void downloadSavesTheFileAndReportsItsPath() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        // The arguments are the URL, the target directory, the file name and a tag; onResponse
        // receives the status as text and the absolute path of the saved file.
        OkHttpClientManager.downloadAsyn(base + "/file", dir.getPath(), "abc", "tag", new OSIHttpDownloadCallBack<String>() {
            @Override
            public void onLoading(long current, long total, boolean isLoading) {
            }

            @Override
            public void onException(String url, Exception e) {
                seen.add("exception " + e);
            }

            @Override
            public void onError(String url, String errorMsg) {
                seen.add("error " + errorMsg);
            }

            @Override
            public void onResponse(String url, String code, String path) {
                seen.add(code + " " + path);
            }
        });
        awaitCallbacks(1);

        File saved = new File(dir, "abc");
        assertEquals("[200 " + saved.getAbsolutePath() + "]", seen.toString());
        assertEquals("0123456789", new String(Files.readAllBytes(saved.toPath()), UTF8));
        // After success, no abc.tmp may remain in the directory.
        assertTrue(!new File(dir, "abc.tmp").exists());
    }
}
