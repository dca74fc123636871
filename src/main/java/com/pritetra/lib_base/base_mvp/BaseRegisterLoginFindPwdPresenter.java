/*
 * Presenter for register, login and password-recovery screens that combines the network presenter
 * base with input validation and a countdown. The check methods pass input to a CheckingInputModel
 * built with this presenter as its listener, and each validation callback is relayed to the
 * matching view method. A CountDownTimer created with this presenter as listener reports start,
 * tick, finish and cancel back here; the presenter tracks whether it is running and relays each
 * event to the view. The network model comes from the abstract getNetModel(Class) after the base
 * constructor has run.
 */
package com.pritetra.lib_base.base_mvp;

import com.pritetra.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.pritetra.lib_base.base_mvp.model.CheckingInputModel;
import com.pritetra.lib_base.base_utils.CountDownTimer;

/**
 * 包含注册、登录、找回密码情况下，网络请求相关的函数
 *
 */
public abstract class BaseRegisterLoginFindPwdPresenter extends BaseNetPresenterImpl implements OnCheckingInputListener, CountDownTimer.OnCountDownListenerSupplement {

    private BaseRegisterLoginFindPwdView registerFindPWDView;
    private BaseCheckingInputModel checkingInputModel;
    private CountDownTimer countDownTimer;
    /**
     * True from onCountDownStart until onCountDownFinish or onCountDownCancel, and read by
     * countDownStart to avoid restarting a running timer.
     */
    private boolean isTimerCountDowning = false;

    public BaseRegisterLoginFindPwdPresenter(BaseRegisterLoginFindPwdView registerFindPWDView, Class<? extends BaseNetModel> netModel) {
        super(registerFindPWDView);
        this.registerFindPWDView = registerFindPWDView;
        this.checkingInputModel = new CheckingInputModel(this);
        countDownTimer = new CountDownTimer(60, 1, this);
        // Replaces whatever the no-argument getNetModel gave the base constructor, which is null
        // in this class. Like that call, this runs before subclass fields are initialised.
        this.netModel = getNetModel(netModel);
    }

    /**
     * 由子类根据传入的Model类型创建netModel
     */
    public abstract BaseNetModel getNetModel(Class<? extends BaseNetModel> clz);

    public void countDownStart() {
        // Ignored while a countdown is running, so calling it again mid-countdown does not restart
        // the timer.
        if (!isTimerCountDowning) {
            countDownTimer.start();
        }
    }

    public void countDownStop(){
        if (countDownTimer != null)
        countDownTimer.stop();
    }
    public void countDownDestroy(){
        if (countDownTimer != null){
            countDownTimer.stop();
        }
        // Once the timer is null, countDownStop does nothing. countDownStart has no null check, so
        // it must not be called after this.
        countDownTimer = null;
    }

    /**
     * Each check returns the model's boolean result; because the model was built with this
     * presenter as listener, it can also report through the callbacks below.
     */
    public boolean checkPhoneNumber(String phoneNumber) {
        return checkingInputModel.checkingPhoneNumber(phoneNumber);
    }

    public boolean checkEmail(String email) {
        return checkingInputModel.checkingEmail(email);
    }

    public boolean checkPhoneNumberOrEmail(String phoneOrEmail) {
        return checkingInputModel.checkingPhoneNumberOrEmail(phoneOrEmail);
    }

    public boolean checkPassworld(String password) {
        return checkingInputModel.checkingPassworkd(password);
    }

    public boolean checkVerificationCode(String phoneNumber, String verificationCode) {
        return checkingInputModel.checkingVerificationCode(phoneNumber, verificationCode);
    }


    /********************************************************************************
     * 实现回调          ****           CheckingInputModel                 *
     ********************************************************************************/
    @Override
    public void isPhoneNumberEffected(boolean isPhoneNumberEffected, String phoneNumber) {
        registerFindPWDView.isPhoneNumberEffected(isPhoneNumberEffected, phoneNumber);

    }

    @Override
    public void isPasswordEffected(boolean isPasswordEffected, String password) {
        registerFindPWDView.isPasswordEffected(isPasswordEffected, password);
    }

    @Override
    public void isVerificationCodeEffected(boolean isVerificationCodeEffected, String verificationCode) {
        registerFindPWDView.isVerificationCodeEffected(isVerificationCodeEffected, verificationCode);
    }


    @Override
    public void isEmailEffected(boolean isEmailEffected, String email) {
        registerFindPWDView.isEmailEffected(isEmailEffected, email);
    }

    @Override
    public void isPhoneNumberOrEmailEffected(boolean isPhoneNumberOrEmailEffected, String phoneNumberOrEmail) {
        // The view method spells Phonenumber with a lowercase n, unlike this callback's name.
        registerFindPWDView.isPhonenumberOrEmailEffected(isPhoneNumberOrEmailEffected, phoneNumberOrEmail);
    }

    /********************************************************************************
     * 实现回调          *          CountDownListener监听倒计时效果         *
     ********************************************************************************/
    @Override
    public void onCountDownStart() {
        // The flag is set before the view is told, so a countDownStart made from the view callback
        // is ignored.
        isTimerCountDowning = true;
        registerFindPWDView.onCountDownStart();
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        registerFindPWDView.onCountDownTick(millisUntilFinished);
    }

    @Override
    public void onCountDownFinish() {
        isTimerCountDowning = false;
        // The view receives null for its RecordPresenter parameter.
        registerFindPWDView.onCountDownFinish(null);
    }

    @Override
    public void onCountDownCancel() {
        // Cancel clears the running flag just as finish does, so a new countdown can be started
        // afterwards.
        isTimerCountDowning = false;
        registerFindPWDView.onCountDownCancel();
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns null, so the base constructor leaves netModel unset until the constructor here
        // assigns it from getNetModel(Class).
        return null;
    }
}
