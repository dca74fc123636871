/*
 * Drives LoginModel without a network. answerLogin swaps in an HttpLoader that only keeps the
 * callback, starts a login, and then calls that callback with a chosen JSON body and its parsed
 * UserInfoBean. Success results, error messages and any LoginNoEffectEvent go into one list, so
 * their order can be asserted.
 */
package com.pritetra.lib_base.base_bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.pritetra.lib_base.LbTestApplication;
import com.pritetra.lib_base.base_eventbuss.LoginNoEffectEvent;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.torlavel.more.breaker.api.ApiRequests;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login answer as LoginModel reads it: code 200 with data is success, any other code shows the
 * server's message, and 200001 also tells the app that the login is no longer valid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LbTestApplication.class)
public class BaseBeanTest {
    /**
     * Shared by the listener and the event subscriber, so one list records the order of both.
     */
    private final List<String> results = new ArrayList<>();

    @Subscribe
    public void onEvent(LoginNoEffectEvent event) {
        results.add("LoginNoEffectEvent");
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void answerLogin(String json) {
        // A one-element array, so the anonymous loader can hand the callback out.
        final OSIHttpLoaderCallBack[] callback = new OSIHttpLoaderCallBack[1];
        ApiRequests.LoginModel model = new ApiRequests.LoginModel(new OnNetLoadedListener<Object>() {
            @Override
            public void onSuccess(int requestCode, Object bean) {
                UserInfoBean.DataBean data = (UserInfoBean.DataBean) bean;
                results.add(data.getToken() + " car " + data.getMy_car().get(0).getPid() + " asks " + data.getOther().getAsk_num());
            }

            @Override
            public void onError(String errorMessage) {
                results.add("error " + errorMessage);
            }
        });
        model.httpLoader = new HttpLoader() {
            @Override
            public void postAsync(String flag, String url, OSIHttpLoaderCallBack cb, Map<String, String> params, String tag, Map<String, String> headers) {
                callback[0] = cb;
            }
        };
        // receiveData has to reach postAsync before it returns, since the captured callback is
        // used on the very next line.
        model.receiveData(1, "13800000000", "secret", "");
        // Both the raw text and the parsed bean are passed, as a loader hands them over.
        callback[0].onResponse("login", json, new Gson().fromJson(json, UserInfoBean.class));
    }

    @Test
    public void code200WithDataIsSuccess() {
        answerLogin("{\"code\":200,\"message\":\"\",\"data\":{\"token\":\"t1\",\"my_car\":[{\"pid\":\"3\"}],\"other\":{\"ask_num\":2}}}");
        assertEquals(Arrays.asList("t1 car 3 asks 2"), results);
    }

    @Test
    public void otherCodesShowTheServerMessage() {
        // Registered only in this test, so the success test receives no event.
        EventBus.getDefault().register(this);
        answerLogin("{\"code\":500,\"message\":\"密码错误\",\"data\":{\"token\":\"t1\"}}");
        answerLogin("{\"code\":200001,\"message\":\"请重新登录\"}");
        // For 200001 the event is recorded before the error message.
        assertEquals(Arrays.asList("error 密码错误", "LoginNoEffectEvent", "error 请重新登录"), results);
    }
}
