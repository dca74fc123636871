/*
 * Drives the registration and phone-binding screens for RegistContract.View: each method sends one
 * request through WorkerAccountBreaker and reports back through the view. The three submit paths
 * share one success sequence: copy the response into UserInfo.currentUser(), save it, set the push
 * alias from sid, tell the view, post LoginOkEvent, then start the IM login with imid and imtoken,
 * and after IM success call WorkerAccount.refreshStatus. An IM failure is only logged, and by then
 * the view has already been told of success. The two doGetCode overloads request verification
 * codes for the plain flow and the third-party bind flow.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;
import android.util.Log;

import car.more.worse.UserInfo;
import car.more.worse.base.BasePresenter;
import car.more.worse.contract.RegistContract;
import car.more.worse.event.LoginOkEvent;
import car.more.worse.model.bean.CodeInfo;
import car.more.worse.model.bean.account.RespLogin;
import car.more.worse.model.bean.account.RespRegist;
import car.more.worse.model.bean.account.RespSign;
import car.more.worse.model.http.worker.WorkerAccount;
import car.more.worse.model.http.worker.WorkerAccountBreaker;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.utils.JPushUtil;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.toaster.Toaster;
import org.greenrobot.eventbus.EventBus;

public class RegistPresenter extends BasePresenter<RegistContract.View> implements RegistContract.Presenter {

    /**
     * Held for the callbacks, which need it for the analytics, push-alias and IM-login calls.
     */
    private Activity activity;
    public RegistPresenter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Registers a new account with phone, code and password, plus nickname and icon; pwd is final
     * so the callback can store the password typed on this screen.
     */
    @Override
    public void doSubmit(String nickname, String phone, final String pwd, String code, String realname, String email, String s4name, String s4phone, final String icon) {
        WorkerAccountBreaker.regist("regist", phone, pwd, code, icon, nickname, "1", new BaseHttpCallback<RespRegist>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespRegist t) {
                if(isSuccess){
                    UmengDotUtil.getInstance().registerSucess(activity, "手机号", "手机号");
                    // Fields come from the server response, except username and pwd, which are the
                    // values entered on this screen.
                    UserInfo u = UserInfo.currentUser();
                    u.username = phone;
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
                    // When the response's mobile is empty, the phone entered here is stored
                    // instead.
                    if(t.mobile.equals("")){
                        u.mobile = phone;
                    }else{
                        u.mobile = t.mobile;
                    }
                    u.imid = t.imid;
                    u.imtoken = t.imtoken;
                    u.v210Later = true;
                    // Saved before any notification goes out, so the user record is complete when
                    // the alias, event and view calls run.
                    u.save();
                    JPushUtil.getInstance().setAlias(activity, t.sid);
                    // In this path LoginOkEvent is posted before the view gets onChangeOk;
                    // doBandSubmit does the reverse.
                    EventBus.getDefault().post(new LoginOkEvent());
                    view().onChangeOk();
                    // The IM login starts only after the view has been told of success, so its
                    // outcome does not change what this screen reports.
                    IMLoginUtil.getInstance().login(activity, t.imid, t.imtoken, new IMLoginUtil.IMLoginCallback() {
                        @Override
                        public void onSuccess() {
                            Log.d("base_net", "IM login onSuccess");

                            //网易im登录成功，调用主接口通知服务端IM登录成功
                            WorkerAccount.refreshStatus("唤醒", new BaseHttpCallback<RespSign>() {
                                @Override
                                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespSign respSign) {

                                }
                            });
                        }

                        @Override
                        public void onFailed(String desc) {
                            // IM failure and exception are only logged under base_net, and the
                            // registration stays successful.
                            Log.d("base_net", "IM登录失败 "+desc);
                        }

                        @Override
                        public void onException(String desc) {
                            Log.d("base_net", "IM登录异常"+desc);
                        }
                    });
                }else{
                    // On failure the view receives the server's reason from resp, and no user
                    // fields are touched.
                    view().onChangeFail(resp.dataErrorReason);
                }
            }
        });
    }

    /**
     * Registers an account tied to a third-party login given by wid and wsource, with the same
     * field copying and follow-up steps as doSubmit.
     */
    @Override
    public void doBandSubmit(String wid, String wsource, String nickname, String phone, final String pwd, String code, String realname, String email, String s4name, String s4phone, final String icon) {
        WorkerAccountBreaker.registBand("绑定手机号注册", wid, wsource, phone, pwd, code, icon, nickname, "1", new BaseHttpCallback<RespRegist>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespRegist t) {
                if(isSuccess){
                    // The analytics call passes wsource as its last argument, where doSubmit
                    // passes a fixed string.
                    UmengDotUtil.getInstance().registerSucess(activity, "三方", wsource);
                    UserInfo u = UserInfo.currentUser();
                    u.username = phone;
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
                    if(t.mobile.equals("")){
                        u.mobile = phone;
                    }else{
                        u.mobile = t.mobile;
                    }
                    u.imid = t.imid;
                    u.imtoken = t.imtoken;
                    u.v210Later = true;
                    u.save();
                    JPushUtil.getInstance().setAlias(activity, t.sid);
                    // Here the view is told before LoginOkEvent is posted, the reverse of
                    // doSubmit.
                    view().onChangeOk();
                    EventBus.getDefault().post(new LoginOkEvent());
                    IMLoginUtil.getInstance().login(activity, t.imid, t.imtoken, new IMLoginUtil.IMLoginCallback() {
                        @Override
                        public void onSuccess() {
                            Log.d("base_net", "IM login onSuccess");

                            //网易im登录成功，调用主接口通知服务端IM登录成功
                            WorkerAccount.refreshStatus("唤醒", new BaseHttpCallback<RespSign>() {
                                @Override
                                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespSign respSign) {

                                }
                            });
                        }

                        @Override
                        public void onFailed(String desc) {
                            Log.d("base_net", "IM登录失败 "+desc);
                        }

                        @Override
                        public void onException(String desc) {
                            Log.d("base_net", "IM登录异常"+desc);
                        }
                    });
                }else{
                    view().onChangeFail(resp.dataErrorReason);
                }
            }
        });
    }

    /**
     * Requests a code for plain registration; success and failure map straight to the view's two
     * code callbacks.
     */
    @Override
    public void doGetCode(String phont) {
        WorkerAccountBreaker.getVeryCode("验证码", phont, "1", new BaseHttpCallback<String>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, String respGetCode) {
                if(isSuccess){
                    view().onGetCodeOk();
                }else{
                    view().onGetCodeFail(resp.dataErrorReason);
                }
            }
        });
    }

    /**
     * Requests a code for binding a phone to the third-party account wid/wsource; wsource is final
     * because the callback passes it to analytics.
     */
    @Override
    public void doGetCode(String phont, String wid, final String wsource) {
        WorkerAccountBreaker.getBandVeryCode("绑定手机号验证码", phont, wid, wsource, "0", new BaseHttpCallback<CodeInfo>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, CodeInfo info) {
                if(isSuccess){
                    // The analytics event fires on every success before the branch; getUser() true
                    // then moves the view to viewNickPwd, and false gives the usual code-sent
                    // state.
                    UmengDotUtil.getInstance().bandPhoneSucess(activity, wsource);
                    if(info.getUser()){
                        view().viewNickPwd();
                    }else{
                        view().onGetCodeOk();
                    }
                }else{
                    view().onGetCodeFail(resp.dataErrorReason);
                }
            }
        });
    }

    /**
     * Binds a phone to a third-party login using access_token, mobile and code, then signs in as
     * the account returned in the response.
     */
    @Override
    public void doBandSubmit(String wid, String wsource, final String access_token, String mobile, String code) {
        WorkerAccountBreaker.ThirdBandLogin("第三方绑定手机号", wid, wsource, access_token, mobile, code, new BaseHttpCallback<RespLogin>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespLogin t) {
                if(isSuccess){
                    Toaster.toastShort("绑定成功");
                    UserInfo u = UserInfo.currentUser();
                    // username and mobile both come from the response here, and no password is
                    // stored, unlike the two registration paths.
                    u.username = t.mobile;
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

                    // Order here is view, push alias, then LoginOkEvent; the IM sequence that
                    // follows matches the other submits.
                    view().onChangeOk();
                    JPushUtil.getInstance().setAlias(activity, t.sid);
                    EventBus.getDefault().post(new LoginOkEvent());
                    IMLoginUtil.getInstance().login(activity, t.imid, t.imtoken, new IMLoginUtil.IMLoginCallback() {
                        @Override
                        public void onSuccess() {
                            Log.d("base_net", "IM login onSuccess");

                            //网易im登录成功，调用主接口通知服务端IM登录成功
                            WorkerAccount.refreshStatus("唤醒", new BaseHttpCallback<RespSign>() {
                                @Override
                                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespSign respSign) {

                                }
                            });
                        }

                        @Override
                        public void onFailed(String desc) {
                            Log.d("base_net", "IM登录失败 "+desc);
                        }

                        @Override
                        public void onException(String desc) {
                            Log.d("base_net", "IM登录异常"+desc);
                        }
                    });
                }else{
                    view().onChangeFail(resp.dataErrorReason);
                }
            }
        });
    }
}
