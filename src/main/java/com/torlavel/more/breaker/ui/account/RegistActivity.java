/*
 * Runs phone registration and the phone-binding flow for third-party accounts on a single screen,
 * chosen by the registerType extra. Clicks land in onViewClicked, which checks the input through
 * the register presenter and then either requests an SMS code or submits the form. Each SMS
 * request uses a new presenter, and its view callback starts the countdown on the shared register
 * presenter. That presenter's RegisterView then drives the code button and, on a successful
 * submit, handleLoginSuccess. That method stores the user, posts login events, closes the page or
 * opens the main page, and then starts the IM login and sets the push alias.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.CodeBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.BackToOldPageEvent;
import com.torlavel.more.breaker.event.UserLoginEvent;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.MainActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VerifyCodeLimiter;

import org.greenrobot.eventbus.EventBus;

import java.security.SecureRandom;

public class RegistActivity extends BaseGeneralActivity {

    /**
     * Passes no extras, so the screen opens in password-registration mode and returns to the
     * previous page after login.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RegistActivity.class));
    }


    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_encode)
    EditText edtEncode;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_vercode)
    TextView tv_vercode;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layout_title;
    @Bind(R.id.imv_eye)
    ImageView imvEye;
    @Bind(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @Bind(R.id.line_pwd)
    View line_pwd;
    @Bind(R.id.tv_user_agreement)
    TextView tv_user_agreement;

    private RegisterLoginFindPwdPresenter registerPresenter;
    /**
     * Set only by CodeReceivedView from the server's is_register flag. If no code response has
     * arrived, it stays true and the bind branch skips the channel-share tracking calls.
     */
    private boolean isRegisteredUser = true;
    private String lastPhone = "";
    /**
     * Read once in init from the registerType extra. 0 means registration with a password; any
     * other value switches to binding, which hides the password row.
     */
    private int registerType; //Default-Register, 1-绑定手机号
    private boolean passwordVisible = false;//密码默认隐藏
    private String wid;
    private String wsource;
    /**
     * Chooses what handleLoginSuccess does after login: finish this page, or start MainActivity
     * and leave this page open.
     */
    private boolean backToOldPage = true;
    /**
     * Characters 10 to 14 of this text are colored in init, so editing the wording also means
     * moving those offsets.
     */
    private String agreementText = "登录/注册即视为同意用户协议";

    @Override
    public void initView() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    public void init() {
        layout_title.setText("免费注册");
        Intent intent = getIntent();
        // In bind mode, wid and wsource are read only when registerType is non-zero. In register
        // mode they stay null but are still passed to receiveData.
        registerType = intent.getIntExtra("registerType", 0);
        backToOldPage = getIntent().getBooleanExtra("reOldPage", true);
        if (registerType == 0) {
            edtPassword.setVisibility(View.VISIBLE);
        } else {
            layout_title.setText("绑定手机号");
            wid = intent.getStringExtra("wid");
            wsource = intent.getStringExtra("wsource");
            edtPassword.setVisibility(View.GONE);
            ll_pwd.setVisibility(View.GONE);
            line_pwd.setVisibility(View.GONE);
        }
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(agreementText);
        // The span covers indices 10 to 13, the last four characters of the 14-character agreement
        // text. The end value 14 is exclusive and equals the text length.
        spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_user_agreement.setText(spannableStr);
    }

    @Override
    public void initEvent() {
        // Created here and used without a null check by every click branch and SMS callback, so
        // initEvent must run before any click is handled.
        registerPresenter = new RegisterLoginFindPwdPresenter(new RegisterView(), ApiRequests.RegisterModel.class);
    }

    @OnClick({R.id.tv_vercode, R.id.layout_title_left, R.id.tv_login, R.id.imv_eye, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;

            case R.id.tv_login:
                if (registerType == 0) {
                    // The checks short-circuit, so the first failing check stops the submit. The
                    // data is sent only when phone, password and code all pass.
                    if (registerPresenter.checkPhoneNumber(getPhone()) && registerPresenter.checkPassworld(getPassword())
                            && registerPresenter.checkVerificationCode(getVerificationCode(), getVerificationCode())) {
                        registerPresenter.receiveData(1, edtEncode.getText().toString(),
                                edtPassword.getText().toString(), edtPhone.getText().toString(), wid, wsource);
                        UmengEventTracker.getInstance().trackFromChannelShare(this, "btn", "phone");
                    }
                } else {
                    //注册第三方账号
                    if (registerPresenter.checkPhoneNumber(getPhone())
                            && registerPresenter.checkVerificationCode(getVerificationCode(), getVerificationCode())) {

                        // Bind mode has no password field, so a random 16-character password from
                        // generatePassword is sent in its place.
                        String toast = generatePassword();
                        registerPresenter.receiveData(1, edtEncode.getText().toString(), toast,
                                edtPhone.getText().toString(), wid, wsource);
                        // wsource "2", "3" and "4" map to the tags qq, wb and wx. Any other value
                        // records nothing. The channel-share event fires only when the last code
                        // response reported the phone as unregistered.
                        if (wsource.equals("2")) {
                            if (!isRegisteredUser) {
                                UmengEventTracker.getInstance().trackFromChannelShare(this, "third", "qq");
                            }
                            UmengEventTracker.getInstance().trackFromSource(this, "qq");
                        } else if (wsource.equals("3")) {
                            if (!isRegisteredUser) {
                                UmengEventTracker.getInstance().trackFromChannelShare(this, "third", "wb");
                            }
                            UmengEventTracker.getInstance().trackFromSource(this, "wb");
                        } else if (wsource.equals("4")) {
                            if (!isRegisteredUser) {
                                UmengEventTracker.getInstance().trackFromChannelShare(this, "third", "wx");
                            }
                            UmengEventTracker.getInstance().trackFromSource(this, "wx");
                        }

                    }
                }
                break;

            case R.id.tv_vercode:
                // A valid phone number is needed first. If the limiter reports the send limit for
                // that phone, a one-button notice dialog opens with request code 1077 and no SMS
                // goes out. Otherwise the request is sent with type "1" for registration, or with
                // "2" plus wid and wsource for binding, and the response goes to SmsSentView or
                // CodeReceivedView.
                if (registerPresenter.checkPhoneNumber(getPhone())) {
                    if (VerifyCodeLimiter.getInstance().isSendLimitReached(getPhone())) {
                        UmengEventTracker.getInstance().trackDeviceInfo(this, registerType == 0 ? "注册" : "绑定手机号2", getPhone());
                        UniversialDialog.startForActivity(this, new UniversialDialogBean()
                                .setTitle("提示")
                                .setContent(UIUtils.getString(R.string.vercode_noeffect))
                                .setArray_button(new String[]{"好的"})
                                .setNeedCloseImv(false)
                                .setStyle_button(new int[]{1}), 1077);
                    } else {
                        if (registerType == 0) {
                            UmengEventTracker.getInstance().trackTypeNumber(this, "注册", getPhone());
                            new UniversalPresenter(new SmsSentView(), ApiService.SendSmsCode.class).receiveData(
                                    1, edtPhone.getText().toString(), "1", "", "");
                        } else {
                            UmengEventTracker.getInstance().trackTypeNumber(this, "绑定手机号2", getPhone());
                            new UniversalPresenter(new CodeReceivedView(), ApiService.SendSmsCode.class).receiveData(
                                    1, edtPhone.getText().toString(), "2", wid, wsource);
                        }
                    }
                }
                break;

            case R.id.imv_eye:
                // Toggles between masked and plain text, starting from hidden. The selection is
                // reset to the text length in both branches, which keeps the cursor at the end
                // after the transformation changes.
                if (passwordVisible) {
                    imvEye.setImageDrawable(getResources().getDrawable(R.drawable.eyes_close));
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPassword.setSelection(edtPassword.getText().toString().length());
                } else {
                    imvEye.setImageDrawable(getResources().getDrawable(R.drawable.eyes_open));
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtPassword.setSelection(edtPassword.getText().toString().length());
                }
                passwordVisible = !passwordVisible;
                break;
            case R.id.tv_user_agreement:
                // Opens the agreement page in the in-app web activity, with sharing turned off and
                // a title made from the app name.
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("needShare", false);
                intent.putExtra("url", Constant.url_h5_regist_agreement);
                intent.putExtra("title", getResources().getString(R.string.app_name) + "用户协议");
                startActivity(intent);
                break;
        }
    }

    private String getPhone() {
        return edtPhone.getText().toString().trim();
    }

    private String getPassword() {
        return edtPassword.getText().toString().trim();
    }

    private String getVerificationCode() {
        return edtEncode.getText().toString().trim();
    }

    /**
     * Draws 16 characters uniformly from a 56-character alphabet that leaves out I, O, l, o, 0 and
     * 1, giving 56^16 possible passwords.
     */
    private static String generatePassword() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Saves the user, then posts UserLoginEvent before the navigation step. The IM login and the
     * push alias run after navigation whichever way it goes, using the im_id, im_token and token
     * of the same user.
     */
    private void handleLoginSuccess(UserInfoBean.DataBean user) {
        UserUtil.saveUserInfo(user);
        UserUtil.setV210Later(true);
        EventBus.getDefault().post(new UserLoginEvent());
        if (backToOldPage) {
            EventBus.getDefault().post(new BackToOldPageEvent());
            finishAndAnimation();
        } else {
            startActivity(new Intent(RegistActivity.this, MainActivity.class));
        }

        //登录云信
        IMLoginUtil.getInstance().login(RegistActivity.this, user.getIm_id(),
                user.getIm_token(), new IMLoginUtil.LoginCallback() {
                    @Override
                    public void onSuccess2() {
                        MyLogV2.d_im("IM login onSuccess");
                        // In the backToOldPage case the activity has already been finished, so
                        // this guard returns and pending notifications are not cancelled.
                        if (isFinishing()) {
                            return;
                        }
                        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (nm != null) {
                            nm.cancelAll();
                        }
                    }

                    @Override
                    public void onFailed2(String exception) {
                        MyLogV2.d_im("IM login onFailed " + exception);
                    }

                    @Override
                    public void onException2(String itHappened) {
                        MyLogV2.d_im("IM login onException " + itHappened);
                    }
                });
        JPushUtil.getInstance().setAlias(RegistActivity.this, user.getToken());
    }


    /**
     * Receives results from the register presenter. showData casts every payload to
     * UserInfoBean.DataBean and treats it as a successful login.
     */
    private class RegisterView extends RegisterLoginFindPwdView {
        @Override
        public void showData(int apiCode, Object data) {
            onLoginData(apiCode, (UserInfoBean.DataBean) data);
        }

        public void onLoginData(int apiCode, UserInfoBean.DataBean user) {
            handleLoginSuccess(user);
        }

        /**
         * The countdown callbacks come from the register presenter after countDownStart. Start
         * disables the code button, each tick shows the value received with an s suffix, and
         * finish restores the label and enables the button again.
         */
        @Override
        public void onCountDownStart() {
            setVerifyButtonEnabled(true);
        }

        @Override
        public void onCountDownTick(long millisUntilFinished) {
            // The bound views are set to null on unbind, so a tick that arrives afterwards returns
            // here instead of touching the view.
            if (tv_vercode == null) {
                return;
            }
            tv_vercode.setText(millisUntilFinished + "s");
        }

        @Override
        public void onCountDownFinish(RecordPresenter recordPresenter) {
            if (tv_vercode == null) {
                return;
            }
            tv_vercode.setText("获取验证码");
            setVerifyButtonEnabled(false);
        }

        /**
         * The parameter means disable, so passing true turns the button off and false turns it
         * back on.
         */
        private void setVerifyButtonEnabled(boolean disable) {
            if (tv_vercode == null) {
                return;
            }
            tv_vercode.setEnabled(!disable);
            tv_vercode.setClickable(!disable);
        }
    }

    /**
     * Handles the SMS response in register mode. The payload is cast to String but not used; the
     * current phone is recorded and the shared countdown starts.
     */
    private class SmsSentView extends UniversalViewImpl {
        @Override
        public void showData(int apiCode, Object data) {
            onSmsSent(apiCode, (String) data);
        }

        public void onSmsSent(int apiCode, String data) {
            lastPhone = getPhone();
            registerPresenter.countDownStart();
        }
    }

    /**
     * Handles the SMS response in bind mode. An is_register value of "1" marks the phone as
     * registered and any other value marks it as new, which controls the channel-share tracking on
     * submit. The countdown then starts.
     */
    private class CodeReceivedView extends UniversalViewImpl {
        @Override
        public void showData(int apiCode, Object data) {
            onCodeReceived(apiCode, (CodeBean.DataBean) data);
        }

        public void onCodeReceived(int apiCode, CodeBean.DataBean data) {
            if (data.getIs_register().equals("1")) {
                isRegisteredUser = true;
            } else {
                isRegisteredUser = false;
            }
            lastPhone = getPhone();
            registerPresenter.countDownStart();
        }
    }
}
