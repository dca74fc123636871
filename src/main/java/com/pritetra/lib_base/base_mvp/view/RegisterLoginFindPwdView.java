/*
 * Abstract base that gives default handling for the callbacks below, so subclasses override only
 * what they need. Each validation callback shows its tip as a toast only when the check failed.
 * The countdown callbacks only write debug log lines, and showError toasts the message it is
 * given.
 */
package com.pritetra.lib_base.base_mvp.view;

import com.pritetra.lib_base.base_mvp.BaseRegisterLoginFindPwdView;
import com.pritetra.lib_base.base_mvp.presenter.RecordPresenter;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public abstract class RegisterLoginFindPwdView<T> implements BaseRegisterLoginFindPwdView<T> {

    @Override
    public void isPhoneNumberEffected(boolean effected, String tip) {
        // A passing check stays silent; only a failed check shows the tip to the user.
        if (!effected) {
            UIUtils.showToastSafe(tip);
        }
    }

    @Override
    public void isPasswordEffected(boolean effected, String tip) {
        if (!effected) {
            UIUtils.showToastSafe(tip);
        }
    }

    @Override
    public void isVerificationCodeEffected(boolean effected, String tip) {
        if (!effected) {
            UIUtils.showToastSafe(tip);
        }
    }

    @Override
    public void isEmailEffected(boolean effected, String tip) {
        if (!effected) {
            UIUtils.showToastSafe(tip);
        }
    }

    @Override
    public void isPhonenumberOrEmailEffected(boolean effected, String tip) {
        if (!effected) {
            UIUtils.showToastSafe(tip);
        }
    }

    @Override
    public void onCountDownStart() {
        MyLogV2.d_general("倒计时开始");
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        MyLogV2.d_general("倒计时：" + millisUntilFinished);
    }

    /**
     * The presenter argument is ignored here; a subclass that must act when the countdown ends
     * overrides this method.
     */
    @Override
    public void onCountDownFinish(RecordPresenter presenter) {
        MyLogV2.d_general("倒计时完毕");
    }

    @Override
    public void onCountDownCancel() {
        MyLogV2.d_general("倒计时取消");
    }

    @Override
    public void showError(String error) {
        UIUtils.showToastSafe(error);
    }
}
