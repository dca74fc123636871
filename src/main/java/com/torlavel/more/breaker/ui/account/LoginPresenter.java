/*
 * Drives the login screen, where phone-and-password login and social login both end in the same
 * steps. Each path calls a server login endpoint, copies the returned profile into
 * UserInfo.currentUser() and saves it, then tells the view, posts a LoginOkEvent and logs into the
 * IM service. Social login goes through LoginUtil, and its listener turns the platform result into
 * an id and a source code for ThirdLogin. For platform 1 it first fetches that id over Volley.
 * While a view is attached the presenter is subscribed on EventBus, so login and registration
 * events posted elsewhere also update the view.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import car.more.worse.UserInfo;
import car.more.worse.base.BasePresenter;
import car.more.worse.contract.LoginContract;
import car.more.worse.event.LoginOkEvent;
import car.more.worse.event.RegistOkEvent;
import car.more.worse.model.bean.account.RespLogin;
import car.more.worse.model.bean.account.RespSign;
import car.more.worse.model.http.worker.WorkerAccount;
import car.more.worse.model.http.worker.WorkerAccountBreaker;
import car.more.worse.utils.UmengDotUtil;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torlavel.more.breaker.App;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.pritetra.lib_base.base_business.JPushUtil;

import me.shaohui.shareutil.LoginUtil;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;
import me.shaohui.shareutil.login.result.QQToken;
import me.shaohui.shareutil.login.result.QQUser;
import me.shaohui.shareutil.login.result.WeiboToken;
import me.shaohui.shareutil.login.result.WeiboUser;
import me.shaohui.shareutil.login.result.WxToken;
import me.shaohui.shareutil.login.result.WxUser;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Async;
import org.torbevo.notify.loading.LoadingTopDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private LoadingTopDialog loadDialog;

    /**
     * Held so the anonymous callbacks and the listener can pass the Activity to analytics, the
     * push alias, IM login, Volley and BandActivity.
     */
    public Activity activity;
    public LoginPresenter(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    /**
     * Pairs with the unregister in detachView. While registered, the LoginOkEvent that this
     * presenter itself posts after a login also reaches its own onLoginOk subscriber.
     */
    @Override
    public void attachView(LoginContract.View view) {
        super.attachView(view);
        EventBus.getDefault().register(this);

    }

    /**
     * Must stay paired with attachView, because EventBus keeps a reference to every registered
     * subscriber and keeps delivering events to it.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On success the profile work is handed to Async.post with the value 100 rather than run
     * inline. On failure, error code "1" is shown as a fixed network message and any other code
     * shows the server's dataErrorReason.
     */
    @Override
    public void doLogin(String username, String pwd) {
        WorkerAccountBreaker.login("login", username, pwd, new BaseHttpCallback<RespLogin>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespLogin t) {
                if(isSuccess){
                    Async.post(new Runnable() {
                        @Override
                        public void run() {
                            view().refreshLoginStatus("正在登录...");
                            // The shared current-user object is filled and persisted with save()
                            // before the view, analytics, push alias and LoginOkEvent are
                            // notified. Anything reading UserInfo.currentUser() from those
                            // notifications therefore sees the new account.
                            UserInfo u = UserInfo.currentUser();
                            // The typed credentials are stored too; onRegistOk reads username and
                            // pwd back from this same object.
                            u.username = username;
                            u.pwd = pwd;

                            u.icon = "";

                            u.sid = t.sid;
                            u.nickname = t.nickname;
                            u.jid = t.jid;
                            u.token = t.jid;
                            u.myCar = t.myCar;
                            u.icon = t.icon;
                            u.sex = t.sex;
                            u.age = t.age;
                            u.pointsNum = t.pointsNum;
                            u.isSign = t.isSign;
                            u.mobile = t.mobile;

                            u.imid = t.imid;
                            u.imtoken = t.imtoken;

                            u.v210Later = true;
                            u.save();

                            view().onLoginOk();
                            UmengDotUtil.getInstance().loginSucess(activity,"手机号","手机号");
                            // The session id t.sid is used as this device's push alias.
                            JPushUtil.getInstance().setAlias(activity,t.sid);
                            EventBus.getDefault().post(new LoginOkEvent());

                            // IM login starts only after the app login has already been reported
                            // as ok. An IM failure or exception then reaches the view through
                            // onLoginFail, while the saved user data stays in place.
                            IMLoginUtil.getInstance().login(activity, t.imid, t.imtoken, new IMLoginUtil.IMLoginCallback() {
                                @Override
                                public void onSuccess() {
                                    Log.d("base_net", "IM login onSuccess");
                                    // The refreshStatus result is ignored; its callback body is
                                    // empty.
                                    WorkerAccount.refreshStatus("唤醒", new BaseHttpCallback<RespSign>() {
                                        @Override
                                        public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespSign respSign) {
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(String s) {
                                    Log.d("base_net", "IM login onFailed "+s);
                                    view().onLoginFail("IM登录失败"+s);
                                }

                                @Override
                                public void onException(String s) {
                                    Log.d("base_net", "IM login onException "+s);
                                    view().onLoginFail("IM登录异常"+s);
                                }
                            });
                        }
                    }, 100);
                }else{
                    // Maps failure info to a message: code "1" gets the fixed network text,
                    // anything else gets dataErrorReason.
                    if(resp.dataErrorCode.equals("1")){
                        view().onLoginFail("网络不给力，请稍后重试");
                    }else{
                        view().onLoginFail(resp.dataErrorReason);
                    }
                }
            }
        });
    }

    @Override
    public void clickRegist() {
        RegistActivity.start(activity());
    }

    @Override
    public void clickForget() {
        ForgetPasswordActivity.start(activity());
    }

    @Override
    public void clickSocialLogin(int platform) {
        // Remaps the view's platform numbers to LoginUtil's: 1 stays 1, 3 becomes 2 and 2 becomes
        // 3. Any other value starts no login.
        if(platform == 1){
            LoginUtil.login(activity(), 1, mLoginListener);
        } else if (platform == 3) {
            LoginUtil.login(activity(), 2, mLoginListener);
        } else if (platform == 2) {
            LoginUtil.login(activity(), 3, mLoginListener);
        }
    }

    /**
     * One listener instance serves every social login started by clickSocialLogin. Each success
     * path ends in ThirdLogin, which handles the server response the same way doLogin does.
     */
    LoginListener mLoginListener = new LoginListener() {

        // 登录成功
        @Override
        public void loginSuccess(LoginResult loginResult) {

            // Cases follow the casts: 1 yields QQ result types, 2 Wx types and 3 Weibo types.
            // Platform 1 goes through getQQUnionid before ThirdLogin; 2 and 3 call ThirdLogin
            // directly with source codes "4" and "3". Any other platform value does nothing.
            switch (loginResult.getPlatform()) {
                case 1: {
                    QQUser userInfo = (QQUser) loginResult.getUserInfo();
                    QQToken token = (QQToken) loginResult.getToken();
                    getQQUnionid(token.getAccessToken());

                    break;
                }
                case 2: {
                    WxUser userInfo = (WxUser) loginResult.getUserInfo();
                    WxToken token = (WxToken) loginResult.getToken();
                    ThirdLogin(userInfo.getUnionid(),"4",token.getAccessToken());
                    break;
                }
                case 3: {
                    WeiboUser userInfo = (WeiboUser) loginResult.getUserInfo();
                    WeiboToken token = (WeiboToken) loginResult.getToken();
                    ThirdLogin(userInfo.getOpenId(),"3",token.getAccessToken());
                    break;
                }
            }
        }
        // Takes the platform user id, a source code and the access token, and passes all three to
        // BandActivity when the account has no mobile number yet.
        public void ThirdLogin(final String wid, final String wsource, final String access_token){
            WorkerAccountBreaker.ThirdLogin("第三方登录", wid, wsource, access_token, new BaseHttpCallback<RespLogin>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespLogin t) {
                    if(isSuccess){
                        Async.post(new Runnable() {
                            @Override
                            public void run() {
                                view().refreshLoginStatus("正在登录...");
                                UmengDotUtil.getInstance().loginSucess(activity,"三方",wsource);

                                // A non-empty mobile means the profile is stored as in doLogin,
                                // but with an empty username and pwd left as it was. A null or
                                // empty mobile saves nothing and opens the binding screen instead.
                                if(t.mobile!=null && !t.mobile.equals("")){
                                    UserInfo u = UserInfo.currentUser();
                                    u.username = "";
                                    u.icon = "";

                                    u.sid = t.sid;
                                    u.nickname = t.nickname;
                                    u.jid = t.jid;
                                    u.token = t.jid;

                                    u.myCar = t.myCar;
                                    u.icon = t.icon;
                                    u.sex = t.sex;
                                    u.age = t.age;

                                    u.pointsNum = t.pointsNum;
                                    u.isSign = t.isSign;

                                    u.mobile = t.mobile;
                                    u.imid = t.imid;
                                    u.imtoken = t.imtoken;
                                    u.v210Later = true;
                                    u.save();
                                    view().onLoginOk();
                                    EventBus.getDefault().post(new LoginOkEvent());
                                    // Unlike doLogin, IM failure or exception on this path is only
                                    // logged, and the view is not told.
                                    IMLoginUtil.getInstance().login(activity, t.imid, t.imtoken, new IMLoginUtil.IMLoginCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.d("base_net", "IM login onSuccess");
                                            WorkerAccount.refreshStatus("唤醒", new BaseHttpCallback<RespSign>() {
                                                @Override
                                                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespSign respSign) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailed(String s) {
                                            Log.d("base_net", "IM登录失败 "+s);
                                        }

                                        @Override
                                        public void onException(String s) {
                                            Log.d("base_net", "IM登录异常"+s);

                                        }
                                    });
                                }else{
                                    // no bound phone number yet: go to the binding screen
                                    UmengDotUtil.getInstance().clickRegister(activity,"三方",wsource);
                                    BandActivity.start(activity,wid, wsource, access_token);
                                }
                            }
                        }, 100);
                    }else{
                        // Same error mapping as doLogin: code "1" gets the fixed network message.
                        if(resp.dataErrorCode.equals("1")){
                            view().onLoginFail("网络不给力，请稍后重试");
                        }else{
                            view().onLoginFail(resp.dataErrorReason);
                        }
                    }
                }
            });
        }

        // Social login failure and cancel only show a toast through the application context; the
        // view gets no callback.
        @Override
        public void loginFailure(Exception e) {
            // 登录失败
            Toast.makeText(App.app, "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void loginCancel() {
            // 登录取消
            Toast.makeText(App.app, "登录取消", Toast.LENGTH_SHORT).show();
        }

        // Each getQQUnionid call creates a new RequestQueue and replaces this field.
        public RequestQueue queue;
        // Holds the last id parsed in getQQUnionid; ThirdLogin receives the same value directly.
        String unionid;
        // Requests the unionid for the given access token, then continues with ThirdLogin using
        // source "2" and the same token.
        private void getQQUnionid(final String accessToken) {
            queue = Volley.newRequestQueue(activity);
            StringRequest stringRequest = new StringRequest("https://graph.qq.com/oauth2.0/me?access_token=" + accessToken
                    +"&unionid=1",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            Log.e("=======", s);
                            // the unionid is the quoted value after the last ':'
                            String[] split = s.split(":");
                            // Worked example: for a response ending in :"abc"} the last piece is
                            // "abc"}. Splitting that on the quote character gives "", abc and },
                            // so index 1 is abc. If no quote follows the last colon, split2 has no
                            // index 1 and an ArrayIndexOutOfBoundsException is thrown inside this
                            // listener.
                            String s1 = split[split.length - 1];
                            String[] split2 = s1.split("\"");
                            unionid = split2[1];
                            ThirdLogin(unionid,"2",accessToken);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Network errors are only logged, so no login follows and the user
                            // sees no message.
                            Log.e("TAG", volleyError.getMessage(), volleyError);
                        }
                    });
            queue.add(stringRequest);
        }
    };

    /**
     * Runs on the main thread for every LoginOkEvent, including those posted by doLogin and
     * ThirdLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOk(LoginOkEvent e){
        view().onLoginOk();
    }

    /**
     * After a registration, the saved username and pwd from the current user are passed back to
     * the login form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistOk(RegistOkEvent e){
        UserInfo u  = UserInfo.currentUser();
        view().refreshAccountInfo(u.username, u.pwd);
    }
}
