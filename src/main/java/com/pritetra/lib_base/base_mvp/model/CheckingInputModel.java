/*
 * Validates phone numbers, passwords, verification codes, emails and a phone-or-email account.
 * Each check reports its result through the matching OnCheckingInputListener callback, with null
 * on success or a fixed message on failure. It also returns the same result as a boolean. Checks
 * run in a fixed order (empty, then length, then format), so only the first failing rule is
 * reported. The listener must be non-null, as every path calls it without a check.
 */
package com.pritetra.lib_base.base_mvp.model;

import com.pritetra.lib_base.base_mvp.BaseCheckingInputModel;
import com.pritetra.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.pritetra.lib_base.base_utils.EmailUtil;
import com.pritetra.lib_base.base_utils.PhoneNumberFixerUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

/**
 * 输入检查的方法实现
 */
public class CheckingInputModel implements BaseCheckingInputModel {

    private OnCheckingInputListener checkingInputListener;

    public CheckingInputModel(OnCheckingInputListener listener) {
        this.checkingInputListener = listener;
    }

    @Override
    public boolean checkingPhoneNumber(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            checkingInputListener.isPhoneNumberEffected(false, "手机号码为空");
            return false;
        }
        // The length is checked before the pattern, so "1380013800" (10 digits) is reported as a
        // wrong length rather than a bad format.
        if (phoneNumber.length() != 11) {
            checkingInputListener.isPhoneNumberEffected(false, "手机号码长度不符");
            return false;
        }
        if (PhoneNumberFixerUtil.isMobileNum(phoneNumber)) {
            checkingInputListener.isPhoneNumberEffected(true, null);
            return true;
        }
        checkingInputListener.isPhoneNumberEffected(false, "手机号码格式错误");
        return false;
    }

    @Override
    public boolean checkingPassworkd(String password) {
        if (StringUtils.isEmpty(password)) {
            checkingInputListener.isPasswordEffected(false, "密码为空");
            return false;
        }

        // Both bounds are inclusive: a 5-character password fails, and 6 or 16 characters pass;
        // the content itself is not checked.
        if (password.length() < 6 || password.length() > 16) {
            checkingInputListener.isPasswordEffected(false, "请输入6-16位密码");
            return false;
        }

        checkingInputListener.isPasswordEffected(true, null);
        return true;
    }

    @Override
    public boolean checkingVerificationCode(String myVerificationCode, String recVerificationCode) {
        // A null expected code counts as empty input, so the user sees the empty message even when
        // they typed a code.
        if (StringUtils.isEmpty(myVerificationCode) || recVerificationCode == null) {
            checkingInputListener.isVerificationCodeEffected(false, "验证码为空");
            return false;
        }

        // The length is checked on the typed code only, within 4 to 10 inclusive, before it is
        // compared with the received code.
        if (myVerificationCode.length() < 4 || myVerificationCode.length() > 10) {
            checkingInputListener.isVerificationCodeEffected(false, "验证码长度不符");
            return false;
        }

        MyLog.d("base_net", "checking verification code");
        // String.equals compares case-sensitively, so "aB12" does not match "ab12".
        if (!myVerificationCode.equals(recVerificationCode)) {
            checkingInputListener.isVerificationCodeEffected(false, "验证码填写错误");
            return false;
        }

        checkingInputListener.isVerificationCodeEffected(true, null);
        return true;
    }

    /**
     * 检测邮箱格式
     *
     * @param email 待检测的邮箱
     * @return
     */
    @Override
    public boolean checkingEmail(String email) {
        if (StringUtils.isEmpty(email)) {
            checkingInputListener.isEmailEffected(false, "邮箱号码为空");
            return false;
        }

        // Format rules come from EmailUtil.isEmail; this method only adds the empty check and the
        // messages.
        if (EmailUtil.isEmail(email)) {
            checkingInputListener.isEmailEffected(true, null);
            return true;
        } else {
            checkingInputListener.isEmailEffected(false, "邮箱号码格式不正确");
            return false;
        }
    }

    @Override
    public boolean checkingPhoneNumberOrEmail(String account) {
        if (StringUtils.isEmpty(account)) {
            checkingInputListener.isPhoneNumberOrEmailEffected(false, "用户名为空");
            return false;
        }

        if (PhoneNumberFixerUtil.isMobileNum(account)) {
            checkingInputListener.isPhoneNumberEffected(true, null);
            return true;
        }

        if (EmailUtil.isEmail(account)) {
            checkingInputListener.isEmailEffected(true, null);
            return true;
        }

        checkingInputListener.isPhoneNumberOrEmailEffected(false,"用户名格式不正确,请输入手机号或邮箱");
        return false;
    }
}
