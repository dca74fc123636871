/*
 * View callbacks for register, login and password-recovery screens. Each validation callback
 * reports whether one input is acceptable, together with the value that was checked; the countdown
 * and network display callbacks are inherited.
 */
package com.pritetra.lib_base.base_mvp;

/**
 * ！！！：提供的是接口！！！！
 * 包含注册、登录、找回密码界面相关回调
 */
public interface BaseRegisterLoginFindPwdView<T> extends BaseCountDownView,BaseNetView<T> {
    void isPhoneNumberEffected(boolean isEffected, String phonNumber);

    void isPasswordEffected(boolean isEffected, String password);

    void isVerificationCodeEffected(boolean isEffected, String verificationCode);

    void isEmailEffected(boolean isEffected, String email);

    void isPhonenumberOrEmailEffected(boolean isEffected, String phoneNumberOrEmail);
}
