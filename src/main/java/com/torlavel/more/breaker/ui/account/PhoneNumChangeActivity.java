/*
 * Changes the signed-in user's phone number in two phases on one screen. First the stored number
 * gets an SMS code and that code is checked, then the screen switches to a field for a new number,
 * which gets its own code and check. Clicks go to onViewClicked, which sends codes through a
 * one-off UniversalPresenter with SendCodeView as its callback and sends checks through the shared
 * RegisterLoginFindPwdPresenter with PhoneCheckView as its callback. The shared state is the phase
 * flag and the last number a code was sent to for each phase. A check is only submitted after a
 * code has been sent in the current phase.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import com.pritetra.lib_base.base_ui.UIDialog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.PhoneChangedEvent;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VerifyCodeLimiter;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号码
 */
public class PhoneNumChangeActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_vercode)
    EditText edtVercode;
    @Bind(R.id.tv_vercode)
    TextView tvVercode;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.v_middle_line)
    View vMiddleLine;
    @Bind(R.id.tv_work2)
    TextView tvWork2;
    @Bind(R.id.tv_2_phone)
    TextView tv2Phone;

    /**
     * false while the stored old number is being verified. It is set to true once that check
     * succeeds and is never set back.
     */
    private boolean bindingNewPhone = false;//当前是否处于绑定新手机号阶段
    private Dialog progressDialog;
    private RegisterLoginFindPwdPresenter presenter;
    /**
     * Holds the new number a code was last sent to successfully. It is cleared before each send,
     * so an empty value means no code is outstanding for this phase.
     */
    private String sentNewPhone = "";
    /**
     * Same as sentNewPhone, but for the old-number phase.
     */
    private String sentOldPhone = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_phone_num_change);
    }

    @Override
    public void init() {
        layoutTitle.setText("更换手机号");
    }

    @Override
    public void initEvent() {
        // Masks an 11-digit number for display, for example 13812345678 becomes 138****5678.
        // Numbers of any other length are shown unchanged.
        String phone = UserUtil.getMobile();
        if (StringUtils.isNotEmpty(phone)&&phone.length()==11){
            phone = phone.substring(0,3)+"****"+phone.substring(7);
        }
        tvPhone.setText(phone);
        presenter = new RegisterLoginFindPwdPresenter(new PhoneCheckView(), ApiService.ChangeMobile.class);
    }

    /**
     * In the first phase this returns the stored number, because no number is typed then. In the
     * second phase it returns the trimmed text of the new-number field.
     */
    private String getCurrentPhone() {
        if (!bindingNewPhone) {
            return UserUtil.getMobile();
        }
        return edtPhone.getText().toString().trim();
    }

    private String getInputVercode() {
        return edtVercode.getText().toString().trim();
    }

    @OnClick({R.id.layout_title_left, R.id.tv_ok, R.id.tv_vercode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_ok://确定
                // The number and code pass presenter checks first; if either fails, nothing is
                // sent.
                if (presenter.checkPhoneNumber(getCurrentPhone()) && presenter.checkVerificationCode(getInputVercode(), getInputVercode())) {
                    if (!bindingNewPhone) {//当前验证的是原手机号
                        // An empty sentOldPhone means no send has succeeded since the last
                        // request, so the user must request a code first.
                        if (sentOldPhone.equals("")) {
                            UIUtils.showToastSafe("请先获取验证码");
                            break;
                        }
                        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                        // Old-phase check: the code and the old number go in the third argument
                        // and the fourth is empty.
                        presenter.receiveData(1, getInputVercode(), getCurrentPhone(), "");
                    } else {//验证新更换的手机号
                        if (sentNewPhone.equals("")) {
                            UIUtils.showToastSafe("请先获取验证码");
                            break;
                        }
                        // If the typed number was edited after the code was sent, the code belongs
                        // to a different number, so a new one is required.
                        if (!sentNewPhone.equals(getCurrentPhone())) {
                            UIUtils.showToastSafe("请重新获取验证码");
                            break;
                        }
                        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                        // New-phase check: the third argument is empty and the new number goes in
                        // the fourth.
                        presenter.receiveData(1, getInputVercode(), "", getCurrentPhone());
                    }
                }
                break;
            case R.id.tv_vercode:
                if (!presenter.checkPhoneNumber(getCurrentPhone())) {
                    break;
                }
                // VerifyCodeLimiter decides per number whether more sends are allowed. When its
                // limit is reached, the send is skipped and a notice dialog is shown instead.
                if (!VerifyCodeLimiter.getInstance().isSendLimitReached(getCurrentPhone())) {
                    progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                    // Both records are cleared before sending, so a send that fails leaves no
                    // record, and confirming then asks for a code first.
                    this.sentNewPhone = "";
                    this.sentOldPhone = "";
                    UmengEventTracker.getInstance().trackTypeNumber(this, bindingNewPhone ? "绑定手机号" : "更换手机号", getCurrentPhone());
                    // The last argument marks the phase: "1" while binding the new number and "0"
                    // while verifying the old one.
                    new UniversalPresenter(new SendCodeView(), ApiService.SendSmsCode.class).receiveData(1, getCurrentPhone(), bindingNewPhone ? "1" : "0");
                    break;
                }
                UmengEventTracker.getInstance().trackDeviceInfo(this, bindingNewPhone ? "绑定手机号" : "更换手机号", getCurrentPhone());
                // The notice dialog is opened for a result with request code 1077 and has one
                // button.
                UniversialDialog.startForActivity(this, new UniversialDialogBean().setTitle("提示")
                        .setContent(UIUtils.getString(R.string.vercode_noeffect))
                        .setArray_button(new String[]{"好的"})
                        .setNeedCloseImv(false)
                        .setStyle_button(new int[]{1}), 1077);
                break;

        }
    }

    /**
     * Skipped once the activity is finishing. The reference is cleared so a later call does
     * nothing until a new progress dialog is assigned.
     */
    private void dismissProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter end its countdown so it does not outlive the screen.
        if (presenter != null) {
            presenter.countDownDestroy();
        }
    }

    /**
     * Receives the results of the verification checks and the code-button countdown events from
     * the shared presenter.
     */
    class PhoneCheckView extends RegisterLoginFindPwdView {

        @Override
        public void showData(int requestCode, Object data) {
            handleCheckResult(requestCode, (Boolean) data);
        }

        /**
         * The phase flag decides the action, not the value of res. After a successful old-number
         * check the flag flips and the screen is restyled for entering the new number. After a
         * successful new-number check the number is saved, others are notified, the IM session is
         * logged out and the login screen opens.
         */
        public void handleCheckResult(int requestCode, Boolean res) {
            if (isFinishing()){
                return;
            }
            if (!bindingNewPhone){
                dismissProgress();
                //更换成新绑定手机号
                bindingNewPhone = true;
                tvOk.setText("确定");
                tvPhone.setVisibility(View.GONE);
                vMiddleLine.setBackgroundColor(UIUtils.getColor(R.color.main_color));
                tvWork2.setBackgroundResource(R.drawable.bg_round20_solid30aafe_stroke1);
                tvWork2.setTextColor(UIUtils.getColor(R.color.white));
                tv2Phone.setTextColor(UIUtils.getColor(R.color.main_color));

                edtPhone.setVisibility(View.VISIBLE);
                edtPhone.requestFocus();
                edtVercode.setText("");
                // Stops the running countdown so the new number can request its own code straight
                // away.
                presenter.countDownStop();
                return;
            }

            // getCurrentPhone still returns the typed new number here, because bindingNewPhone is
            // true in this branch.
            UserUtil.setMobile(getCurrentPhone());
            UIUtils.showToastSafe("更换成功");
            EventBus.getDefault().post(new PhoneChangedEvent());
            IMLoginUtil.getInstance().logout2(PhoneNumChangeActivity.this,false,false);
            dismissProgress();
            Intent intent1 = new Intent(PhoneNumChangeActivity.this, LoginActivity.class);
            intent1.putExtra("reOldPage", false);
            startActivity(intent1);
            finishAndAnimation();
        }

        @Override
        public void showError(String showMsg) {
            super.showError(showMsg);
            dismissProgress();
        }

        /**
         * A running countdown disables the code button.
         */
        @Override
        public void onCountDownStart() {
            setVercodeButtonState(true);
        }

        @Override
        public void onCountDownTick(long countDownTime) {
            // tvVercode may already be cleared by unbind when a tick arrives, so each view access
            // is guarded.
            if (tvVercode != null) {
                tvVercode.setText(countDownTime + "s");
            }
        }

        @Override
        public void onCountDownFinish(RecordPresenter presenter) {
            super.onCountDownFinish(presenter);
            if (tvVercode != null) {
                tvVercode.setText("获取验证码");
            }
            setVercodeButtonState(false);
        }

        @Override
        public void onCountDownCancel() {
            super.onCountDownCancel();
            if (tvVercode != null) {
                tvVercode.setText("获取验证码");
            }
            setVercodeButtonState(false);
        }

        /**
         * 获取验证码按钮状态与UI设置
         */
        private void setVercodeButtonState(boolean isEnable) {
            if (tvVercode == null) {
                return;
            }
            tvVercode.setEnabled(!isEnable);
            tvVercode.setClickable(!isEnable);
            if (isEnable) {
                tvVercode.setBackgroundResource(R.drawable.bg_round5_solidmaincolor_stroke0);
                tvVercode.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvVercode.setBackgroundResource(R.drawable.bg_round5_solidtranslate_strokemain);
                tvVercode.setTextColor(getResources().getColor(R.color.main_color));
            }
        }
    }

    /**
     * Handles the result of a code send. On success it records which number now has a code for the
     * current phase and starts the shared presenter's countdown. On error it only closes the
     * progress dialog, so the records cleared before sending stay empty.
     */
    private class SendCodeView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object data) {
            handleSendResult(requestCode, (String) data);
        }

        public void handleSendResult(int requestCode, String res) {
            if (isFinishing()) {
                return;
            }
            dismissProgress();
            if (bindingNewPhone) {
                // The number is read again at success time, so it records what the field holds
                // now, which is then compared again on confirm.
                sentNewPhone = getCurrentPhone();
            } else {
                sentOldPhone = getCurrentPhone();
            }
            presenter.countDownStart();
        }

        @Override
        public void showError(String showMsg) {
            super.showError(showMsg);
            dismissProgress();
        }
    }

}
