/*
 * Runs the app's real request path end to end against a local BackendServer. Each test starts a
 * fresh server on a free port and points OkHttpClientManager at it through a system property.
 * Requests go through UniversalPresenter exactly as a screen sends them. Presenter callbacks
 * arrive through the main looper, so call() pumps that looper until the Answer view records a
 * result. Registration must run device init before the SMS request, and the SMS code is read back
 * from the server. logIn then stores the user so later requests carry its token.
 */
package com.torlavel.more.breaker.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pritetra.lib_base.LbTestApplication;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_eventbuss.LoginNoEffectEvent;
import com.pritetra.lib_base.base_mvp.BaseNetModel;
import com.pritetra.lib_base.base_mvp.BaseNetView;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.api.ChasingCarApi;
import com.torlavel.more.breaker.api.CommonApi;
import com.torlavel.more.breaker.bean.VideoListBean;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * The app's own requests (UniversalPresenter over the api models, through OkHttpClientManager)
 * against the replacement backend started here, which the setting breaker.server points them at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LbTestApplication.class)
public class BackendServerTest {
    /**
     * A new server for every test, so accounts, likes and SMS codes never carry over from one test
     * to the next.
     */
    private BackendServer server;

    /** What one request gave the screen: showData's value or showError's text. */
    private static class Answer implements BaseNetView<Object> {
        /**
         * data stays null when the request failed and error stays null when it succeeded; done is
         * set on either outcome and is the flag call() polls.
         */
        Object data;
        String error;
        boolean done;

        @Override
        public void showData(int code, Object o) {
            data = o;
            done = true;
        }

        @Override
        public void showError(String errorStr) {
            error = errorStr;
            done = true;
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so the base URL is only known after start and
        // has to be read back from the server.
        server = BackendServer.start(0);
        // Must be in place before the test's first request; stopServer clears it so the next
        // test's server takes over cleanly.
        System.setProperty(OkHttpClientManager.SERVER_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // Undoes startServer in reverse order, dropping the property before the server goes away.
        System.clearProperty(OkHttpClientManager.SERVER_PROPERTY);
        server.stop();
    }

    /** Makes the request as a screen does and waits for the answer on the main thread. */
    private Answer call(Class<? extends BaseNetModel> model, String... args) throws InterruptedException {
        Answer answer = new Answer();
        // Answer ignores the code that comes back with the data, so the 1 here only has to be
        // passed; args are given in the order each model expects.
        new UniversalPresenter(answer, model).receiveData(1, args);
        // Waits at most about 10 s (1000 rounds of 10 ms); each round runs the main looper so
        // posted callbacks are delivered, then sleeps so the network thread can progress, and the
        // loop stops early once done is set.
        for (int i = 0; i < 1000 && !answer.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A timeout fails with the model's name instead of returning an empty Answer that would
        // surface later as a null cast.
        assertTrue("no answer from " + model.getSimpleName(), answer.done);
        return answer;
    }

    /** Register as RegistActivity does: device init (SMS signing key), code by SMS, register. */
    private UserInfoBean.DataBean register(String mobile, String password) throws InterruptedException {
        // Each step asserts no error so a failure points at the step that broke, not at a later
        // cast of missing data.
        assertNull(call(CommonApi.InitAppModel.class).error);
        assertNull(call(ApiService.SendSmsCode.class, mobile, "1", "", "").error);
        // The server keeps the code it issued for this number, so the test reads it directly
        // instead of receiving a message.
        String code = server.smsCode(mobile);
        Answer registered = call(ApiRequests.RegisterModel.class, code, password, mobile, "", "");
        assertNull(registered.error);
        // The register response already carries the user record with its token, which logIn
        // stores.
        return (UserInfoBean.DataBean) registered.data;
    }

    private void logIn(UserInfoBean.DataBean user) throws InterruptedException {
        // Polls until UserUtil.getUid() equals the token, idling the main looper each round in
        // case the stored uid appears only after queued work runs; after 500 rounds (about 5 s)
        // the assert fails.
        UserUtil.saveUserInfo(user);
        for (int i = 0; i < 500 && !user.getToken().equals(UserUtil.getUid()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(user.getToken(), UserUtil.getUid());
    }

    @Test
    public void registerThenLogIn() throws InterruptedException {
        UserInfoBean.DataBean registered = register("13800000001", "secret1");
        assertNotNull(registered.getToken());
        assertNotNull(registered.getIm_id());

        // Logging in with the same credentials must return the same token and IM token that
        // registration returned.
        Answer login = call(ApiRequests.LoginModel.class, "13800000001", "secret1", "");
        UserInfoBean.DataBean user = (UserInfoBean.DataBean) login.data;
        assertEquals(registered.getToken(), user.getToken());
        assertEquals("13800000001", user.getMobile());
        assertEquals(registered.getIm_token(), user.getIm_token());
        // the number is taken now
        assertEquals("该手机号已注册", call(ApiRequests.RegisterModel.class, "000000", "secret1", "13800000001", "", "").error);
    }

    @Test
    public void wrongPasswordIsRefused() throws InterruptedException {
        register("13800000002", "secret2");

        // A wrong password and an unregistered number must both give the same refusal text, so the
        // reply never shows whether a number exists.
        Answer login = call(ApiRequests.LoginModel.class, "13800000002", "secret3", "");
        assertNull(login.data);
        assertEquals("手机号或密码错误", login.error);
        assertEquals("手机号或密码错误", call(ApiRequests.LoginModel.class, "13800000009", "secret2", "").error);
    }

    @Test
    public void aLikeShowsInTheVideoList() throws InterruptedException {
        // logIn stores the token first so the like is made as this user.
        logIn(register("13800000003", "secret3"));

        assertNull(call(ChasingCarApi.LikeAddModel.class, "21", "3").error);

        VideoListBean.DataBean page = (VideoListBean.DataBean) call(ApiRequests.VideoListModel.class).data;
        boolean seen = false;
        // Every video on the page is checked: only id 21 has is_like 1 and likesed "1", all others
        // 0 and "0"; the id is the assertion message so a failing row is named.
        for (VideoListBean.DataBean.ListBean video : page.getList()) {
            boolean liked = video.getId().equals("21");
            seen |= liked;
            assertEquals(video.getId(), liked ? 1 : 0, video.getIs_like());
            assertEquals(video.getId(), liked ? "1" : "0", video.getLikesed());
        }
        // Without this, a page that lacks video 21 would pass the loop vacuously.
        assertTrue(seen);

        // After the cancel no video is liked, 21 included.
        assertNull(call(ChasingCarApi.LikeCancelModel.class, "21", "3").error);
        for (VideoListBean.DataBean.ListBean video : ((VideoListBean.DataBean) call(ApiRequests.VideoListModel.class).data).getList()) {
            assertEquals(0, video.getIs_like());
        }
    }

    /**
     * Set by the subscriber below and stays null unless a LoginNoEffectEvent is posted while the
     * test is registered.
     */
    private LoginNoEffectEvent loggedOut;

    @Subscribe
    public void onLoginNoEffect(LoginNoEffectEvent event) {
        loggedOut = event;
    }

    @Test
    public void anUnknownTokenEndsTheLogin() throws InterruptedException {
        // A token this server never issued, so the user-info request is refused and the app's
        // logged-out path runs.
        UserUtil.setUid("not-a-token-of-this-server");
        EventBus.getDefault().register(this);
        // finally unregisters even when an assert fails, so the default bus does not keep this
        // test instance for later tests.
        try {
            Answer info = call(ApiService.UserInfo.class);
            assertNull(info.data);
            assertNotNull(loggedOut);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
