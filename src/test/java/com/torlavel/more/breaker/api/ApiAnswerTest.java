/*
 * Checks that each request model sends the expected fields and that its answer reaches
 * OnNetLoadedListener as the bean type the screens cast it to. A com.sun HttpServer on a free
 * loopback port answers each path from the answers map. It records the last GET query or POST body
 * for each path in sent. local() gives a model a loader that rewrites only the scheme and host of
 * each URL, so paths and queries stay the model's own. Each test fills answers, calls receiveData,
 * waits in await() for result or error, then checks both the bean and what was sent.
 */
package com.torlavel.more.breaker.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritetra.lib_base.LbTestApplication;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_mvp.presenter.SQLPresenter;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torlavel.more.breaker.bean.CreateOrderBean;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.MainHomeBean;
import com.torlavel.more.breaker.bean.PayMoneyBean;
import com.torlavel.more.breaker.bean.car.CarPickerBean;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
 * The main answers go through the models as the app sends them (HttpLoader, OkHttp, Gson by the
 * callback's type argument, main thread) and reach the screens as the beans they cast to. A local
 * server stands in for the backend; only the host of each model's address is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LbTestApplication.class)
public class ApiAnswerTest {

    private HttpServer server;
    /**
     * Canned bodies keyed by exact request path; each test must register every path its model
     * calls.
     */
    private final Map<String, String> answers = new HashMap<>();
    /** path -> GET query or POST form of the last request */
    private final Map<String, String> sent = new HashMap<>();

    /**
     * Written by the listener; await() stops as soon as either one is non-null, so both must be
     * null before a request.
     */
    private Object result;
    private String error;
    private final OnNetLoadedListener listener = new OnNetLoadedListener() {
        public void onSuccess(int requestCode, Object bean) { result = bean; }
        public void onError(String errorMessage) { error = errorMessage; }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 binds a free port, which here() reads back; a backlog of 0 leaves the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[1024];
                // The whole body is read before answering, so a POST form is recorded complete.
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getRawQuery();
                // Only the last request per path is kept. For a GET it is the raw, still-encoded
                // query; for a POST it is the body as text, whose form fields stay URL-encoded
                // until form() decodes them.
                sent.put(path, "POST".equals(exchange.getRequestMethod()) ? body.toString("UTF-8") : query);
                byte[] answer = answers.get(path).getBytes(StandardCharsets.UTF_8);
                // The length is the byte count rather than the character count, since the Chinese
                // text takes several bytes each in UTF-8.
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Sends the model's requests to the local server instead of the address's host. */
    private <M extends BaseNetModelImpl> M local(M model) {
        // The loader has to be replaced before receiveData, which is when the request is sent.
        model.httpLoader = localLoader();
        return model;
    }

    private HttpLoader localLoader() {
        return new HttpLoader() {
            public void getAsync(String flag, String url, OSIHttpLoaderCallBack cb, String tag, Map<String, String> headers) {
                // Only the URL changes; flag, callback, tag and headers pass through, so parsing
                // and threading stay those of HttpLoader.
                super.getAsync(flag, here(url), cb, tag, headers);
            }

            public void postAsync(String flag, String url, OSIHttpLoaderCallBack cb, Map<String, String> params, String tag, Map<String, String> headers) {
                super.postAsync(flag, here(url), cb, params, tag, headers);
            }
        };
    }

    private String here(String url) {
        return url.replaceFirst("^https?://[^/]+", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void await() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, idling the main looper so the callback
        // posted there runs. On timeout it returns quietly, and the assertions that follow fail.
        for (int i = 0; i < 500 && result == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : encoded.split("&")) {
            // Splitting on the first = only keeps values that contain =, and a key with no = maps
            // to an empty string; URLDecoder also turns + into a space.
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    @Test
    public void loginAnswerGivesTheUserWithTokenAndImAccount() throws Exception {
        answers.put("/u/user.login", "{\"code\":200,\"message\":\"\",\"data\":{\"token\":\"tk1\",\"im_id\":\"im7\",\"im_token\":\"it\",\"name\":\"老王\"}}");
        // The fourth argument must go out as the form's code field, which the last assert checks.
        local(new ApiRequests.LoginModel(listener)).receiveData(1, "13800000000", "", "1234");
        await();
        UserInfoBean.DataBean user = (UserInfoBean.DataBean) result;
        assertEquals("tk1", user.getToken());
        assertEquals("im7", user.getIm_id());
        assertEquals("1234", form(sent.get("/u/user.login")).get("code"));
    }

    /** The thirteen values MainActivity and PreOrderCreateActivity pass, in the model's order. */
    @Test
    public void createOrderPostsEveryFieldAndGivesTheOrderNumber() throws Exception {
        answers.put("/c/order.create", "{\"code\":200,\"message\":\"\",\"data\":{\"number\":\"N20\",\"create_time\":\"1700000000\"}}");
        // Each posted name is checked against the value in its position. For example, the eighth
        // value car9 goes out as tokens and the tenth, fixer1, as real_token. The trailing empty
        // values must still be posted, as postion_city shows.
        local(new ApiRequests.CreateOrderModel(listener)).receiveData(1, "88", "刹车异响", "3", "20000",
                "http://img/1.jpg", "1", "2", "car9", "5", "fixer1", "", "", "");
        await();
        assertEquals("N20", ((CreateOrderBean.DataBean) result).getNumber());
        Map<String, String> posted = form(sent.get("/c/order.create"));
        assertEquals("88", posted.get("pserid"));
        assertEquals("刹车异响", posted.get("question"));
        assertEquals("http://img/1.jpg", posted.get("url"));
        assertEquals("car9", posted.get("tokens"));
        assertEquals("fixer1", posted.get("real_token"));
        assertEquals("", posted.get("postion_city"));
    }

    @Test
    public void refusedOrderShowsTheServerMessage() throws Exception {
        answers.put("/c/order.create", "{\"code\":400,\"message\":\"提问次数不足\",\"data\":null}");
        local(new ApiRequests.CreateOrderModel(listener)).receiveData(1, "", "q", "", "", "", "1", "", "", "", "", "", "", "");
        await();
        // A code other than 200 goes to onError with the server's message, and onSuccess is not
        // called.
        assertNull(result);
        assertEquals("提问次数不足", error);
    }

    @Test
    public void goingOrdersGiveStatusAndTechnician() throws Exception {
        answers.put("/c/order.goings", "{\"code\":200,\"message\":\"\",\"data\":[{\"number\":\"N20\",\"status\":\"3\",\"time\":\"60\","
                + "\"skill_info\":{\"token\":\"s1\",\"name\":\"李师傅\",\"im_id\":\"imS\",\"evaluation\":\"4.9\",\"my_car\":[\"奥迪\"]}}]}");
        local(new ApiRequests.OngoingOrderModel(listener)).receiveData(1);
        await();
        // The data array becomes a list of DataBean, and the nested skill_info with its my_car
        // string array is parsed as well.
        List<GoingOrederBean.DataBean> orders = (List<GoingOrederBean.DataBean>) result;
        assertEquals("3", orders.get(0).getStatus());
        assertEquals("imS", orders.get(0).getSkill_info().getIm_id());
        assertEquals("奥迪", orders.get(0).getSkill_info().getMy_car().get(0));
    }

    @Test
    public void homeFeedGivesBannersArticlesQuestionsAndTabs() throws Exception {
        answers.put("/y/yijian.shouye", "{\"code\":200,\"message\":\"\",\"data\":{"
                + "\"imgs\":[{\"img\":\"http://i/b.jpg\",\"url\":\"http://h5/a\"}],"
                + "\"host_list\":[{\"id\":\"a1\",\"title\":\"保养\",\"content_type\":4,\"iscollect\":1}],"
                + "\"olist\":[{\"number\":\"N1\",\"question\":\"异响\",\"is_like\":\"1\"}],"
                + "\"question_type_list\":[{\"id\":\"5\",\"cname\":\"发动机\"}]}}");
        // The arguments are the page (2) and the category (5), and the model sends them as the
        // query cid=5&page=2 in that order.
        local(new ApiRequests.MainHomeModel(listener)).receiveData(2, "5");
        await();
        MainHomeBean.DataBean home = (MainHomeBean.DataBean) result;
        assertEquals("http://h5/a", home.getImgs().get(0).getUrl());
        // content_type and iscollect are JSON numbers and come back as ints.
        assertEquals(4, home.getHost_list().get(0).getContent_type());
        assertEquals(1, home.getHost_list().get(0).getIscollect());
        assertEquals("N1", home.getOlist().get(0).getNumber());
        assertEquals("发动机", home.getQuestion_type_list().get(0).getCname());
        assertEquals("cid=5&page=2", sent.get("/y/yijian.shouye"));
    }

    /** Before the callbacks took their type back, the answer was parsed as BaseBean and the cast failed. */
    @Test
    public void typedCallbackGivesTheTipAmounts() throws Exception {
        answers.put("/goods/list", "{\"code\":200,\"message\":\"\",\"data\":[{\"goods_token\":\"g1\",\"goods_title\":\"5\",\"goods_price\":\"5.00\"}]}");
        local(new ShopApi.TipAmountModel(listener)).receiveData(1);
        await();
        // The cast to a list of PayMoneyBean.DataBean and the getter call are the steps that fail
        // if Gson does not use the callback's type.
        assertEquals("g1", ((List<PayMoneyBean.DataBean>) result).get(0).getGoods_token());
    }

    /** The car picker reads the cached brand list back as CarPickerBean items. */
    @Test
    public void cachedBrandListReadsBackAsPickerItems() throws Exception {
        answers.put("/c/currency.brand.parent", "{\"code\":200,\"message\":\"\",\"data\":[{\"id\":\"1\",\"name\":\"奥迪\",\"ename\":\"A\",\"url\":\"u\"}]}");
        ApiRequests.CarBrandModel first = new ApiRequests.CarBrandModel(listener);
        // Wired by hand rather than through local(), with the same effect.
        first.httpLoader = localLoader();
        first.receiveData(1);
        await();
        assertEquals("奥迪", ((List<CarPickerBean.DataBean>) result).get(0).getName());
        SQLPresenter cache = new SQLPresenter();
        // The first answer is written to the SQL cache asynchronously, keyed by the brand-list
        // URL; this waits up to about two seconds for that row before the second model goes
        // offline.
        for (int i = 0; i < 200 && cache.query(ApiRequests.carBrandParentUrl) == null; i++) {
            Thread.sleep(10);
        }

        // Cleared so that await() waits for the second model's answer instead of returning at once
        // on the first one.
        result = null;
        ApiRequests.CarBrandModel second = new ApiRequests.CarBrandModel(listener);
        // A getAsync that does nothing means no network answer can arrive.
        second.httpLoader = new HttpLoader() {
            public void getAsync(String flag, String url, OSIHttpLoaderCallBack cb, String tag, Map<String, String> headers) {
                // offline: only the cache answers
            }
        };
        second.receiveData(1);
        await();
        Object item = ((List<?>) result).get(0);
        // The element's type is checked, not only its value, because the cached JSON must be read
        // back into CarPickerBean.DataBean rather than into a plain map.
        assertTrue(item instanceof CarPickerBean.DataBean);
        assertEquals("A", ((CarPickerBean.DataBean) item).getEname());
    }
}
