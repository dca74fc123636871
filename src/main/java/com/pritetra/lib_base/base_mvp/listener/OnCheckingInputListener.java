/*
 * Callbacks that report, for each kind of input check, whether the value passed, with a message
 * that explains a failure.
 */
package com.pritetra.lib_base.base_mvp.listener;

/**
 * 输入检查的回调监听器
 */
public interface OnCheckingInputListener {
    void isPhoneNumberEffected(boolean isEffected, String msg);

    void isPasswordEffected(boolean isEffected, String msg);

    void isVerificationCodeEffected(boolean isEffected, String msg);

    void isEmailEffected(boolean isEffected, String msg);

    void isPhoneNumberOrEmailEffected(boolean isEffected, String msg);
}
