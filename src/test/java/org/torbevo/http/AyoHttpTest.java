/*
 * Tests drive requests built by Httper against a local MockWebServer and check both what goes out
 * on the wire and what the callback receives. Each test queues one canned response, or points at a
 * server that has been shut down, then fires the request with a TypeToken naming the expected
 * result type. It waits in Result.await until onFinish has run. It then asserts either the parsed
 * payload or the HttpProblem and FailInfo for that failure kind, and the recorded request's
 * method, path, headers or body. Each test gets its own server, started before the test and shut
 * down after it.
 */
package org.torbevo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.Httper;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.converter.TypeToken;
import org.torbevo.lang.Ayo;

/**
 * A request made by car.more.worse.model.http.Httper (okhttp, SampleTopLevelConverter for
 * {code, message, result}, fastjson) goes to a local server and comes back to onFinish on the main
 * thread: parsed into the TypeToken's type, or as the failure of each kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AyoHttpTest {

    /**
     * Target type for each object in the JSON "result" array; id is a String because the canned
     * body sends it quoted.
     */
    public static class Car {
        public String id;
        public String name;
    }

    /** What onFinish got, and whether on the main thread. */
    static class Result<T> extends BaseHttpCallback<T> {
        /**
         * done is set only by onFinish and polled by await; the other fields hold whatever
         * onFinish was last passed.
         */
        boolean done, onMain, isSuccess;
        HttpProblem problem;
        FailInfo resp;
        T t;

        @Override
        public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, T t) {
            this.done = true;
            // The looper check is taken inside the callback, so await can later prove that
            // delivery happened on the main thread.
            this.onMain = Looper.myLooper() == Looper.getMainLooper();
            this.isSuccess = isSuccess;
            this.problem = problem;
            this.resp = resp;
            this.t = t;
        }

        Result<T> await() throws InterruptedException {
            // A ten-second deadline; the loop ends as soon as done is set or the time passes, and
            // the assertion below fails in the second case.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                // Runs the tasks queued on Robolectric's main looper, which is how a callback
                // posted to the main thread reaches onFinish while this test thread waits.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("onFinish was not called", done);
            assertTrue("onFinish not on the main thread", onMain);
            return this;
        }
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String url() {
        // The path already carries a query, so extra query parameters must be appended with "&",
        // as the expected path in the GET test shows.
        return server.url("/api.php?r=user/car/list").toString();
    }

    @Test
    public void getIsSentWithQueryAndHeadersAndResultParsedIntoTheTypeTokensList() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":0,\"message\":\"\",\"result\":[{\"id\":\"7\",\"name\":\"奥迪\"},{\"id\":\"8\",\"name\":\"宝马\"}]}"));
        Result<List<Car>> r = new Result<>();
        Httper.getAyoRequest("s1").flag("车型").url(url()).actionGet()
                .queryString("page", "2").queryString("kw", "车 A")
                .callback(r, new TypeToken<List<Car>>() {}).fire();
        r.await();

        assertTrue(r.isSuccess);
        assertNull(r.problem);
        assertNull(r.resp);
        assertEquals(2, r.t.size());
        assertEquals("奥迪", r.t.get(0).name);
        assertEquals("8", r.t.get(1).id);
        // takeRequest returns requests in arrival order, and each test sends only one.
        RecordedRequest sent = server.takeRequest();
        assertEquals("GET", sent.getMethod());
        // Parameters keep the order they were added in, and the value "车 A" is percent-encoded as
        // UTF-8 with its space written as %20 rather than "+".
        assertEquals("/api.php?r=user/car/list&page=2&kw=%E8%BD%A6%20A", sent.getPath());
        assertEquals("s1", sent.getHeader("sid"));
        assertEquals("android", sent.getHeader("os"));
    }

    @Test
    public void postSendsParamsAsFormAndBooleanResultIsParsed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"result\":true}"));
        Result<Boolean> r = new Result<>();
        Httper.getAyoRequest("s2").flag("版本").url(url()).actionPost()
                .param("version", "2.1").param("model", "M 1")
                .callback(r, new TypeToken<Boolean>() {}).fire();
        r.await();

        assertTrue(r.isSuccess);
        assertEquals(Boolean.TRUE, r.t);
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        // The form body keeps the order the params were added in and also writes the space in "M
        // 1" as %20.
        assertEquals("version=2.1&model=M%201", sent.getBody().readUtf8());
    }

    @Test
    public void businessFailureReachesOnFinishAsLogicFailWithTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":3,\"message\":\"验证码错误\",\"result\":null}"));
        Result<Boolean> r = new Result<>();
        Httper.getAyoRequest("s").flag("登录").url(url()).actionGet().callback(r, new TypeToken<Boolean>() {}).fire();
        r.await();

        assertEquals(false, r.isSuccess);
        assertEquals(HttpProblem.LOGIC_FAIL, r.problem);
        // FailInfo carries dataErrorCode as a string, and the expected value here differs from the
        // body's numeric code 3, while the message is passed through unchanged.
        assertEquals("2001", r.resp.dataErrorCode);
        assertEquals("验证码错误", r.resp.dataErrorReason);
        assertNull(r.t);
    }

    @Test
    public void httpErrorStatusIsServerError() throws Exception {
        // An HTTP 500 maps to SERVER_ERROR whatever the body says, and the status code lands in
        // errorCode.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
        Result<Boolean> r = new Result<>();
        Httper.getAyoRequest("s").flag("x").url(url()).actionGet().callback(r, new TypeToken<Boolean>() {}).fire();
        r.await();

        assertEquals(false, r.isSuccess);
        assertEquals(HttpProblem.SERVER_ERROR, r.problem);
        assertEquals(500, r.resp.errorCode);
        assertNull(r.t);

        // the car screens tell the user it is the server's fault
        Ayo.context = RuntimeEnvironment.getApplication();
        // Ayo.context is set on the line above before this call, and ShadowToast captures the text
        // of the toast it shows.
        HttpErrorHandler.notifyHttpError(r.problem, r.resp);
        assertEquals("服务器出问题了！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unparsableAnswerIsDataError() throws Exception {
        // MockResponse defaults to status 200, so this isolates the case of a successful status
        // whose body is not JSON.
        server.enqueue(new MockResponse().setBody("<html>502 Bad Gateway</html>"));
        Result<Car> r = new Result<>();
        Httper.getAyoRequest("s").flag("x").url(url()).actionGet().callback(r, new TypeToken<Car>() {}).fire();
        r.await();

        assertEquals(false, r.isSuccess);
        assertEquals(HttpProblem.DATA_ERROR, r.problem);
        assertEquals("2000", r.resp.dataErrorCode);
        assertNull(r.t);
    }

    @Test
    public void unreachableServerIsOffline() throws Exception {
        MockWebServer gone = new MockWebServer();
        gone.start();
        String url = gone.url("/api.php").toString();
        // Shutting the server down right after taking its URL leaves a port with nothing
        // listening, so the connection is refused.
        gone.shutdown();
        Result<Boolean> r = new Result<>();
        Httper.getAyoRequest("s").flag("x").url(url).actionGet().callback(r, new TypeToken<Boolean>() {}).fire();
        r.await();

        assertEquals(false, r.isSuccess);
        assertEquals(HttpProblem.OFFLINE, r.problem);
        // No HTTP status ever arrived, so errorCode stays 0.
        assertEquals(0, r.resp.errorCode);
        assertEquals("1", r.resp.dataErrorCode);
        assertNull(r.t);
    }
}
