/*
 * Password reset screen that runs in one of two modes, chosen by the "from" extra: "set" uses the
 * stored account number, "login" uses the typed one. Tapping the code button validates the number
 * and picks targetPhone. Unless VerifyCodeLimiter reports the limit reached, it then sends an SMS
 * request, and on success VercodeView records the number and starts the countdown on the field
 * presenter. Confirm checks phone, password and code, and requires the recorded number to match
 * the phone field before submitting through the same presenter. PwdResetView is the view given to
 * that presenter: its showData opens login and its countdown methods drive the code button.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.RecordPresenter;
import com.pritetra.lib_base.base_mvp.presenter.RegisterLoginFindPwdPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.RegisterLoginFindPwdView;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VerifyCodeLimiter;

public class ForgetPwdActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_vercode)
    EditText edtVercode;
    @Bind(R.id.tv_vercode)
    TextView tvVercode;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.imv_eye)
    ImageView imvEye;
    private String fromPage;//from页
    private String intentPhone;//传递过来的号码
    private RegisterLoginFindPwdPresenter presenter;
    /**
     * Stays empty until a code request succeeds; confirm refuses to submit while it is empty or
     * differs from the phone field.
     */
    private String targetPhone = "";//获取验证码的手机号

    private boolean codeSent = false;//验证码是否已发送


    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_pwd);

    }

    @Override
    public void init() {
        layoutTitle.setText("忘记密码");

    }


    @Override
    public void initEvent() {
        fromPage = getIntent().getStringExtra("from");
        intentPhone = getIntent().getStringExtra("phone");
        // Only "set" and "login" are handled; any other value skips both branches and keeps the
        // title set in init.
        if (fromPage.equals("set")) {
            layoutTitle.setText("修改密码");
            String mobile = UserUtil.getMobile();
            // Masks the stored mobile for display only when it has exactly 11 characters:
            // "13812345678" becomes "138" + "****" + "5678" = "138****5678". Shorter or empty
            // values are shown as they are.
            if (StringUtils.isNotEmpty(mobile) && mobile.length() == 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            edtPhone.setText(mobile);
            edtPhone.setFocusable(false);
            edtPhone.setFocusableInTouchMode(false);
        } else if (fromPage.equals("login")) {
            layoutTitle.setText("忘记密码");
            edtPhone.setFocusable(true);
            edtPhone.setFocusableInTouchMode(true);
            if (StringUtils.isNotEmpty(intentPhone)) {
                edtPhone.setText(intentPhone);
            }

        }
        // Created after the intent extras are read; onViewClicked and VercodeView both use this
        // field, so clicks rely on initEvent having run.
        presenter = new RegisterLoginFindPwdPresenter(new PwdResetView(), ApiService.ForgetPassword.class);

    }

    //获取手机号
    private String getPhoneText() {
        return edtPhone.getText().toString().trim();
    }

    //获取密码
    private String getPasswordText() {
        return edtPassword.getText().toString().trim();
    }

    //获取验证码
    private String getVercodeText() {
        return edtVercode.getText().toString().trim();
    }

    @OnClick({R.id.layout_title_left, R.id.imv_eye, R.id.tv_vercode, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_vercode:
                if (!presenter.checkPhoneNumber(getPhoneText())) {
                    return;
                }
                if (fromPage.equals("set")) {
                    targetPhone = UserUtil.getMobile();
                } else {
                    if (fromPage.equals("login")) {
                        targetPhone = getPhoneText();
                    }
                }
                // Over the send limit no request is made; a one-button notice dialog is shown
                // instead, and the attempt is tracked with device info.
                if (!VerifyCodeLimiter.getInstance().isSendLimitReached(targetPhone)) {
                    UmengEventTracker.getInstance().trackTypeNumber(this, "找回密码", targetPhone);
                    VercodeView view2 = new VercodeView();
                    // This local presenter shadows the field; it only sends the SMS request, and
                    // its result goes to VercodeView.
                    UniversalPresenter presenter = new UniversalPresenter(view2, ApiService.SendSmsCode.class);
                    presenter.receiveData(1, targetPhone, "0", "", "");
                } else {
                    UmengEventTracker.getInstance().trackDeviceInfo(this, "找回密码", targetPhone);
                    UniversialDialog.startForActivity(this,
                            new UniversialDialogBean()
                                    .setTitle("提示")
                                    .setContent(UIUtils.getString(R.string.vercode_noeffect))
                                    .setArray_button(new String[]{"好的"})
                                    .setNeedCloseImv(false)
                                    .setStyle_button(new int[]{1}), 1077);
                }
                break;
            case R.id.tv_ok:

                if (!presenter.checkPhoneNumber(getPhoneText())) {
                    return;
                }

                if (!presenter.checkPassworld(getPasswordText())) {
                    return;
                }

                if (!presenter.checkVerificationCode(getVercodeText(), edtVercode.getText().toString())) {
                    return;
                }

                if (targetPhone.equals("")) {
                    UIUtils.showToastSafe("请先获取验证码");
                    return;
                }

                // VercodeView stores the phone field's text on success, so a number edited after
                // the code was requested fails here. In "set" mode both sides are the masked text,
                // for example "138****5678".
                if (!targetPhone.equals(getPhoneText())) {
                    UIUtils.showToastSafe("请重新获取验证码");
                    return;
                }
                // Replaces the compared display text with the real number, so in "set" mode the
                // reset is sent for the full stored mobile, not the masked one.
                if (fromPage.equals("set")) {
                    targetPhone = UserUtil.getMobile();
                } else {
                    if (fromPage.equals("login")) {
                        targetPhone = getPhoneText();
                    }
                }
                presenter.receiveData(1, targetPhone, getPasswordText(), getVercodeText());


                break;
            case R.id.imv_eye:
                // eye starts false, so the first tap takes the else branch and reveals the
                // password; each tap flips it.
                if (eye) {
                    imvEye.setImageDrawable(getResources().getDrawable(R.drawable.eyes_close));
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//显示为密码
                    edtPassword.setSelection(edtPassword.getText().toString().length());//光标显示在末尾
                } else {
                    imvEye.setImageDrawable(getResources().getDrawable(R.drawable.eyes_open));
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                    edtPassword.setSelection(edtPassword.getText().toString().length());//光标显示在末尾
                }
                eye = !eye;
                break;
        }
    }

    private boolean eye = false;//密码是否可见

    /**
     * Passed to the field presenter: showData receives the reset result, and the countdown methods
     * set the code button's label and enabled state.
     */
    class PwdResetView extends RegisterLoginFindPwdView {

        @Override
        public void showData(int tag, Object msg) {
            String resultId = (String) msg;
            navigateToLogin(tag, resultId);
        }

        //进入登录页
        public void navigateToLogin(int tag, String resultId) {

            // LoginActivity gets targetPhone under "mobile"; in "set" mode this is the full stored
            // number assigned just before submitting.
            Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
            intent.putExtra("mobile", targetPhone);
            intent.putExtra("reOldPage", false);
            startActivity(intent);
            finishAndAnimation();
        }

        @Override
        public void onCountDownStart() {
            setVercodeButtonEnabled(true);
        }

        @Override
        public void onCountDownTick(long millisUntilFinished) {
            // The null checks cover ticks that arrive after unbind has cleared the views. The
            // label shows the raw millisUntilFinished value followed by "s".
            if (tvVercode != null)
                tvVercode.setText(millisUntilFinished + "s");
        }

        @Override
        public void onCountDownFinish(RecordPresenter presenter) {
            if (tvVercode != null)
                tvVercode.setText("获取验证码");
            setVercodeButtonEnabled(false);
        }

        //倒计时期间禁用获取验证码按钮
        private void setVercodeButtonEnabled(final boolean isDown) {
            if (tvVercode == null) {
                return;
            }
            tvVercode.setEnabled(!isDown);
            tvVercode.setClickable(!isDown);
        }
    }

    private class VercodeView extends UniversalViewImpl {
        @Override
        public void showData(int tag, Object msg) {
            String resultId = (String) msg;
            onCodeRequested(tag, resultId);
        }

        public void onCodeRequested(int tag, String msg) {
            // Records the number the code was sent for, read from the field so the confirm check
            // compares like with like. It then starts the countdown on the activity's field
            // presenter, not on the local presenter that sent the request.
            targetPhone = getPhoneText();
            presenter.countDownStart();
        }
    }
}
