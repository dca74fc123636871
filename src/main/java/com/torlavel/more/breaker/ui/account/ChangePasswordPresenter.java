/*
 * Sends a password reset through WorkerAccountBreaker.resetPwd with the username, new password and
 * code, and reports the outcome to the attached view. Success calls onChangeOk; failure calls
 * onChangeFail with the reason from the response.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;

import car.more.worse.base.BasePresenter;
import car.more.worse.contract.ChangePasswordContract;
import car.more.worse.model.http.worker.WorkerAccountBreaker;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

	public ChangePasswordPresenter(Activity a) {
		super(a);
	}

	@Override
	public void doSubmit(String username, String pwd, String code) {
		WorkerAccountBreaker.resetPwd("重置密码", username, pwd, code, new BaseHttpCallback<Boolean>() {
			@Override
			public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean data) {
				if (isSuccess) {
					view().onChangeOk();
				} else {
					// The failure text is read from resp.dataErrorReason, so this branch relies on
					// resp being present when isSuccess is false.
					view().onChangeFail(resp.dataErrorReason);
				}
			}
		});


	}

}
