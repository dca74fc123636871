/*
 * Runs the SMS code sign-in screen for the number passed in the "phone" extra. Opening it sends a
 * code, the send response records whether the number is registered and starts a resend countdown,
 * and a completed SecurityCodeView input either logs in or registers. Logins go through the
 * RegisterLoginFindPwdPresenter built in initEvent and end in LoginCodeView, while registrations
 * use a one-off UniversalPresenter and end in CodeLoginView. Both outcomes save the user, post
 * LoginEvent, start IM login and leave via navigateAfterLogin. The send response calls
 * countDownStart on that presenter, so initEvent must have run before any send result arrives.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.JPushUtil;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.RecordPresenter;
import com.pritetra.lib_base.base_mvp.presenter.RegisterLoginFindPwdPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.RegisterLoginFindPwdView;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.CodeBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.BackToPreviousPageEvent;
import com.torlavel.more.breaker.event.CodeLoginEvent;
import com.torlavel.more.breaker.event.LoginEvent;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.MainActivity;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VerifyCodeLimiter;
import com.torlavel.more.breaker.widght.SecurityCodeView;

import org.greenrobot.eventbus.EventBus;

import java.security.SecureRandom;

public class CodeActivity extends BaseGeneralActivity implements SecurityCodeView.InputCompleteListener {

    /**
     * Single SecureRandom shared by every randomDigits call for generated registration passwords.
     */
    private static final SecureRandom PASSWORD_RANDOM = new SecureRandom();


    private String phone = "";//手机号码
    private RegisterLoginFindPwdPresenter presenter;
    private String pendingCode = "";
    /**
     * Starts true, so until a send response says otherwise a completed code is submitted as a
     * login; only handleSendCodeResult changes it.
     */
    private boolean isRegistered = true;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_after_time)
    TextView tvAfterTime;
    @Bind(R.id.edit_security_code)
    SecurityCodeView editSecurityCode;
    /**
     * Read from the "reOldPage" extra with true as the default; navigateAfterLogin uses it to
     * choose between returning to the previous page and opening MainActivity.
     */
    private boolean fromOldPage = true;

    private boolean isCodeFlow = true;

    @Override
    public void initView() {
        setContentView(R.layout.activity_code);
    }


    @Override
    public void init() {
        phone = getIntent().getStringExtra("phone");
        fromOldPage = getIntent().getBooleanExtra("reOldPage", true);
        tvPhone.setText(phone);
        // The first code request, or the limit dialog, happens as soon as the screen opens,
        // without a tap.
        sendVerificationCode();
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // When the limiter's `isSendLimitReached` returns true, only a dialog with request code 1077 is
        // shown and no SMS request is made; the send request goes out only on the else branch.
        if (VerifyCodeLimiter.getInstance().isSendLimitReached(phone)) {
            UmengEventTracker.getInstance().trackDeviceInfo(this, "登录", phone);
            UniversialDialog.startForActivity(this, new UniversialDialogBean().setTitle("提示").
                    setContent(UIUtils.getString(R.string.vercode_noeffect)).setArray_button(new String[]{"好的"}).
                    setNeedCloseImv(false).setStyle_button(new int[]{1}), 1077);
        } else {
            UmengEventTracker.getInstance().trackTypeNumber(this, "登录", phone);
            // A new UniversalPresenter is made per send, and its result comes back through
            // SendCodeView rather than the shared login presenter.
            new UniversalPresenter(new SendCodeView(), ApiService.SendSmsCode.class).receiveData(1, phone, "2", "", "");
        }
    }

    /**
     * 发送信息返回视图
     */
    private class SendCodeView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object o) {
            CodeBean.DataBean data = (CodeBean.DataBean) o;
            handleSendCodeResult(requestCode, data);
        }

        /**
         * Only the string "1" counts as registered; any other value sends the next completed code
         * down the registration path. The countdown is then started on the login presenter, whose
         * view is LoginCodeView.
         */
        public void handleSendCodeResult(int requestCode, CodeBean.DataBean data) {
            // 1是注册
            if (data.getIs_register().equals("1")) {
                isRegistered = true;
            } else {
                isRegistered = false;
            }
            presenter.countDownStart();
        }
    }



    @Override
    public void initEvent() {
        // The input listener is attached first, then the login presenter that onInputComplete and
        // the countdown both depend on is created.
        bindInputListener();
        presenter = new RegisterLoginFindPwdPresenter(new LoginCodeView(), ApiRequests.LoginModel.class);

    }

    /**
     * 绑定输入监听器
     */
    private void bindInputListener() {
        editSecurityCode.setInputCompleteListener(this);
    }

    /**
     * 登录验证返回视图
     */
    class LoginCodeView extends RegisterLoginFindPwdView {
        @Override
        public void showData(int requestCode, Object o) {
            final UserInfoBean.DataBean data = (UserInfoBean.DataBean) o;
            handleLoginResult(requestCode, data);
        }

        /**
         * Cancels every status bar notification unless the activity is finishing, and starts IM
         * login whose callbacks only log; the navigation at the end does not wait for the IM
         * result. The push alias is set to the session token returned by the login.
         */
        public void handleLoginResult(int requestCode, UserInfoBean.DataBean data) {
            UserUtil.saveUserInfo(data);
            UserUtil.setV210Later(true);
            // 清除通知栏消息
            if (!isFinishing()) {
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.cancelAll();
                }
            }
            IMLoginUtil.getInstance().login(CodeActivity.this, data.getIm_id(), data.getIm_token(), new IMLoginUtil.LoginCallback() {
                @Override
                public void onSuccess2() {
                    MyLogV2.d_im("IM login onSuccess");
                }

                @Override
                public void onFailed2(String message) {
                    MyLogV2.d_im("IM login onFailed " + message);
                }

                @Override
                public void onException2(String message) {
                    MyLogV2.d_im("IM login onException " + message);
                }
            });
            EventBus.getDefault().post(new CodeLoginEvent());
            EventBus.getDefault().post(new LoginEvent());
            JPushUtil.getInstance().setAlias(CodeActivity.this, data.getToken());
            navigateAfterLogin();
        }

        @Override
        public void onCountDownStart() {
            // Passing true disables tvTime, so the resend label cannot be tapped while the
            // countdown runs.
            setResendEnabled(true);
        }

        @Override
        public void onCountDownTick(long l) {
            // tvTime is null after unbind, so a tick arriving after the views are released is
            // ignored; a tick of 42 shows "42s" with the suffix label visible.
            if (tvTime != null) {
                tvTime.setText(l + "s");
                tvAfterTime.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCountDownFinish(RecordPresenter recordPresenter) {
            if (tvTime != null) {
                tvTime.setText("重新获取");
                tvAfterTime.setVisibility(View.GONE);
            }
            // Passing false re-enables tvTime, so a tap on the label reaches onViewClicked and
            // sends a new code.
            setResendEnabled(false);
        }

        /**
         * The argument means disable: true turns tvTime's enabled and clickable state off, false
         * turns them back on.
         */
        private void setResendEnabled(boolean disable) {
            if (tvTime == null) {
                return;
            }
            // 重新获取不可点击
            tvTime.setEnabled(!disable);
            tvTime.setClickable(!disable);
        }
    }

    /**
     * 登录接口返回视图
     */
    private class CodeLoginView extends UniversalViewImpl {
        @Override
        public void showData(int requestCode, Object o) {
            UserInfoBean.DataBean data = (UserInfoBean.DataBean) o;
            handleLoginData(requestCode, data);
        }

        /**
         * Runs the base view's handling first, then the same save, event and navigation steps a
         * normal login uses, via onLoginSuccess.
         */
        public void handleLoginData(int requestCode, UserInfoBean.DataBean data) {
            super.showData(requestCode, data);
            onLoginSuccess(data);
        }
    }

    @Override
    public void onInputChanged(boolean isComplete) {

    }

    // 输入完毕后, 自动提交数据，短信
    @Override
    public void onInputComplete() {

        // Both branches first check the phone number and the entered code with the login presenter
        // and do nothing if either check fails. The registered branch sends phone, an empty string
        // and the code through the login presenter, so its result lands in LoginCodeView.
        if (isRegistered) {
            UmengEventTracker.getInstance().trackFromChannelOpen(this, "短信", "短信");
            if (presenter.checkPhoneNumber(phone)) {
                if (presenter.checkVerificationCode(editSecurityCode.getEditContent(), editSecurityCode.getEditContent())) {
                    presenter.receiveData(1, phone, "", editSecurityCode.getEditContent());
                    UmengEventTracker.getInstance().trackFromChannelClose(this, "短信", "短信");
                }
            }
        } else {
            if (presenter.checkPhoneNumber(phone)) {
                if (presenter.checkVerificationCode(editSecurityCode.getEditContent(), editSecurityCode.getEditContent())) {
                    // 未注册时以随机生成的数字作为密码注册，长度与手机号第8位起的数字加"00"相同
                    String nickname = phone.substring(7);
                    // With an 11-digit number, substring(7) leaves 4 characters, so the password
                    // is 6 random digits; a number shorter than 7 characters makes substring
                    // throw.
                    String pwd = randomDigits(nickname.length() + 2);
                    // Arguments go as code, generated password, phone and two empty strings; the
                    // response reaches CodeLoginView and then onLoginSuccess.
                    new UniversalPresenter(new CodeLoginView(), ApiRequests.RegisterModel.class).receiveData(1, editSecurityCode.getEditContent(), pwd, phone, "", "");
                    UmengEventTracker.getInstance().trackFromChannelShare(this, "btn", "phone");
                }
            }
        }

    }


    @OnClick({R.id.iv_back, R.id.tv_time})
    public void onViewClicked(View view) {
        // The back icon closes the screen; the resend label runs sendVerificationCode again, which
        // still goes through the send limiter, and it only reacts once the countdown has
        // re-enabled it.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAndAnimation();
                break;
            case R.id.tv_time:
                sendVerificationCode();
                break;
        }
    }

    /**
     * Unlike handleLoginResult, this navigates away before starting IM login, cancels
     * notifications only after IM login succeeds and while not finishing, and posts neither
     * CodeLoginEvent nor a push alias.
     */
    private void onLoginSuccess(UserInfoBean.DataBean data) {
        UserUtil.saveUserInfo(data);
        UserUtil.setV210Later(true);
        EventBus.getDefault().post(new LoginEvent());
        navigateAfterLogin();
        IMLoginUtil.getInstance().login(this, data.getIm_id(), data.getIm_token(), new IMLoginUtil.LoginCallback() {
            @Override
            public void onSuccess2() {
                MyLogV2.d_im("IM login onSuccess");
                if (!isFinishing()) {
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (nm != null) {
                        nm.cancelAll();
                    }
                }
            }

            @Override
            public void onFailed2(String message) {
                MyLogV2.d_im("IM login onFailed " + message);
            }

            @Override
            public void onException2(String message) {
                MyLogV2.d_im("IM login onException " + message);
            }
        });
    }

    /**
     * Appends length digits, each drawn uniformly from 0 to 9, so length 6 yields a six-digit
     * string; a length of 0 returns an empty string.
     */
    private static String randomDigits(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(PASSWORD_RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private void navigateAfterLogin() {
        // Both branches finish this screen; the default path posts BackToPreviousPageEvent for
        // whichever page listens, while the other opens MainActivity first.
        if (fromOldPage) {
            EventBus.getDefault().post(new BackToPreviousPageEvent());
            finishAndAnimation();
        } else {
            startActivity(new Intent(CodeActivity.this, MainActivity.class));
            finishAndAnimation();
        }
    }
}
