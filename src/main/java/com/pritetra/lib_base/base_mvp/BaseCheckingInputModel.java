/*
 * Validation contract that returns whether each kind of login input is acceptable; the
 * verification code check also takes the phone number it belongs to.
 */
package com.pritetra.lib_base.base_mvp;

/**
 * 验证手机号，验证码、密码等输入项的正确性
 * 将这种需求全部交给Model来处理
 */
public interface BaseCheckingInputModel {
    boolean checkingPhoneNumber(String phoneNumber);
    boolean checkingPassworkd(String password);
    boolean checkingPhoneNumberOrEmail(String phoneNumberOrEmail);
    boolean checkingEmail(String email);
    boolean checkingVerificationCode(String phoneNumber, String verificationCode);
}
