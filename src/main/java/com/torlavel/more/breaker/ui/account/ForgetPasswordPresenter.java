/*
 * Forwards the forgotten-password screen's two actions to WorkerAccountBreaker and reports each
 * outcome back to the view. doGetCode requests a verification code for a phone number, and
 * doSubmit sends the username, new password and that code. Each callback picks the view's ok or
 * fail method from isSuccess alone.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;

import car.more.worse.base.BasePresenter;
import car.more.worse.contract.ForgetPasswordContract;
import car.more.worse.model.http.worker.WorkerAccountBreaker;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    public ForgetPasswordPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void doSubmit(String username, String pwd, String code){
        // On failure, the server's dataErrorReason text goes to the view unchanged as the message.
        WorkerAccountBreaker.resetPwd("重置密码", username, pwd, code, new BaseHttpCallback<Boolean>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                if(isSuccess){
                    view().onChangeOk();
                }else{
                    view().onChangeFail(resp.dataErrorReason);
                }
            }
        });
    }


    @Override
    public void doGetCode(String phont) {
        // Every request from this screen passes the constant "0" as the third argument.
        WorkerAccountBreaker.getVeryCode("验证码", phont, "0", new BaseHttpCallback<String>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, String respGetCode){
                if(isSuccess){
                    view().onGetCodeOk();
                }else{
                    view().onGetCodeFail(resp.dataErrorReason);
                }
            }
        });
    }
}
