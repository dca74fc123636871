/*
 * Collects a bank card's holder name, phone, bank name, card number entered twice and ID number,
 * then submits them to bind the card. A code-send request must first succeed for the phone number:
 * SendCodeView then records that number and starts the presenter's countdown, whose callbacks
 * VerCodeView uses to update the send button. Submit runs a chain of checks that stop at the first
 * failure with a toast. It then sends the form, and BindCardView posts a BankCardEvent built from
 * the fields and closes the screen. When launched with an existing card in the "bean" extra, the
 * form is prefilled, and "oldId" identifies the card being replaced.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.LoginBean;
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
import com.torlavel.more.breaker.bean.MyBankCardAddBean;
import com.torlavel.more.breaker.bean.MyBankCardBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.BankCardEvent;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VerifyCodeLimiter;

import org.greenrobot.eventbus.EventBus;

public class BankCardAddActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.edt_realname)
    EditText edtRealname;
    @Bind(R.id.edt_phonenumber)
    EditText edtPhonenumber;
    @Bind(R.id.edt_vercode)
    EditText edtVercode;
    @Bind(R.id.tv_vercode)
    TextView tvVercode;
    @Bind(R.id.edt_kaihuhang)
    EditText edtKaihuhang;
    @Bind(R.id.edt_cardnumber1)
    EditText edtCardnumber1;
    @Bind(R.id.edt_cardnumber2)
    EditText edtCardnumber2;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.edt_idcard)
    EditText edtIdCard;
    private RegisterLoginFindPwdPresenter presenter;
    private Dialog progressDialog;
    /**
     * Overwritten in initEvent by the "oldId" extra, which may be null when absent. The submit
     * sends "0" whenever it is empty, and a successful bind falls back to it when the response
     * carries no id.
     */
    private String oldId = "0";
    private MyBankCardBean.DataBean bankCardData;

    /**
     * codePhone holds the phone number of the last successful code send. It is cleared before each
     * send, so a failed send leaves it empty and submit refuses until a send succeeds.
     */
    private String codePhone = "", emptyText = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_bank_card_add);

    }

    @Override
    public void init() {
        layoutTitle.setText("银行卡信息填写");
        // Any edit to the card number clears a non-empty confirmation field, so the second entry
        // must be typed again against the final number.
        edtCardnumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(getCardNumberConfirm()))
                    edtCardnumber2.setText(emptyText);
            }
        });
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        oldId = intent.getStringExtra("oldId");
        bankCardData = (MyBankCardBean.DataBean) intent.getSerializableExtra("bean");
        // Prefills from an existing card. The confirmation field is set after the card number so
        // that, if the watcher from init is already registered, setting the first field does not
        // wipe the confirmation.
        if (bankCardData != null) {
            edtKaihuhang.setText(bankCardData.getBank_name());
            edtRealname.setText(bankCardData.getName());
            edtPhonenumber.setText(bankCardData.getBank_mobile());
            edtIdCard.setText(bankCardData.getCard_id());

            String cardNumber = bankCardData.getBank_num();
            edtCardnumber1.setText(cardNumber);
            edtCardnumber2.setText(cardNumber);

            // Puts the cursor at the end of the prefilled name.
            edtRealname.setSelection(bankCardData.getName().length());
        }

        // VerCodeView is this presenter's view, so the countdown that SendCodeView starts on it
        // later drives the send button's text and state.
        presenter = new RegisterLoginFindPwdPresenter(new VerCodeView(), ApiService.SkillRegister.class);
    }

    @OnClick({R.id.layout_title_left, R.id.tv_vercode, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_vercode:
                // 发送验证码
                if (!presenter.checkPhoneNumber(getPhone())) {
                    return;
                }
                // When isSendLimitReached returns true, only a notice dialog (request code 1077) is shown
                // and no code is requested. The request is sent in the else branch.
                if (VerifyCodeLimiter.getInstance().isSendLimitReached(getPhone())) {
                    // Over the limit, the attempt is only recorded with the event tracker before
                    // the notice is shown.
                    UmengEventTracker.getInstance().trackDeviceInfo(this, "绑定银行卡", getPhone());
                    UniversialDialog.startForActivity(this, new UniversialDialogBean()
                            .setTitle("提示")
                            .setContent(UIUtils.getString(R.string.vercode_noeffect))
                            .setArray_button(new String[]{"好的"})
                            .setNeedCloseImv(false)
                            .setStyle_button(new int[]{1}), 1077);
                } else {
                    // Cleared before the request, so codePhone stays empty unless SendCodeView
                    // reports success.
                    codePhone = emptyText;
                    progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                    UmengEventTracker.getInstance().trackTypeNumber(this, "绑定银行卡", getPhone());
                    // The outcome arrives in SendCodeView: showData on success, showError on
                    // failure.
                    new UniversalPresenter(new SendCodeView(), ApiService.SendSmsCode.class).receiveData(1, getPhone(), "0", emptyText, emptyText);
                }
                break;
            case R.id.tv_ok:
                // 确定
                if (StringUtils.isEmpty(getRealName()) || StringUtils.isEmpty(getPhone()) || StringUtils.isEmpty(getVercode())
                        || StringUtils.isEmpty(getBankName()) || StringUtils.isEmpty(getCardNumber()) || StringUtils.isEmpty(getCardNumberConfirm())
                        || StringUtils.isEmpty(getIdCard())
                        ) {
                    UIUtils.showToastSafe("请将信息补充完整");
                    return;
                }
                // The presenter validates the phone format and the code, and a false result ends
                // the submit here.
                if (!presenter.checkPhoneNumber(getPhone()) || !presenter.checkVerificationCode(getVercode(), getVercode())) {
                    return;
                }
                if (!getCardNumber().equals(getCardNumberConfirm())) {
                    UIUtils.showToastSafe("两次输入的卡号不一致");
                    return;
                }
                // Only the length is checked. A 15-digit number is rejected, while 16 or more
                // digits pass.
                if (getCardNumber().length() < 16) {
                    UIUtils.showToastSafe("银行卡号有误");
                    return;
                }
                if (codePhone.equals("")) {
                    UIUtils.showToastSafe("请先获取验证码");
                    return;
                }
                // Example: a code is sent for phone A and the user then changes the field to B.
                // codePhone is still A, which is not B, so a new code is required.
                if (!codePhone.equals(getPhone())) {
                    UIUtils.showToastSafe("请重新获取验证码");
                    return;
                }

                // The ID number must be exactly 18 characters, so 17 or 19 are both rejected.
                if (getIdCard().length() != 18) {
                    UIUtils.showToastSafe("身份证号码有误");
                    return;
                }

                UmengEventTracker.getInstance().trackBankCardSubmit(this);
                // The progress dialog stays up until BindCardView's success or error callback
                // dismisses it.
                progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                new UniversalPresenter(new BindCardView(), ApiService.BindBankCard.class).receiveData(1, getRealName(), getPhone(), getBankName(), getCardNumber(),
                        StringUtils.isEmpty(oldId) ? "0" : oldId, getVercode(), getIdCard());
                break;
        }
    }

    /**
     * Skipped while finishing. Nulling progressDialog after dismissal makes repeated calls do
     * nothing.
     */
    private void dismissDialog() {
        if (isFinishing())
            return;
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Each getter trims its field, so input of only spaces counts as empty in the submit checks.
     */
    private String getRealName() {
        return edtRealname.getText().toString().trim();
    }

    private String getPhone() {
        return edtPhonenumber.getText().toString().trim();
    }

    private String getVercode() {
        return edtVercode.getText().toString().trim();
    }

    private String getBankName() {
        return edtKaihuhang.getText().toString().trim();
    }

    private String getCardNumber() {
        return edtCardnumber1.getText().toString().trim();
    }

    private String getCardNumberConfirm() {
        return edtCardnumber2.getText().toString().trim();
    }

    private String getIdCard() {
        return edtIdCard.getText().toString().trim();
    }

    class VerCodeView extends RegisterLoginFindPwdView {

        @Override
        public void onCountDownStart() {
            setSendButtonState(true);
        }

        /**
         * The raw millisUntilFinished value from the presenter is shown with an "s" suffix. The
         * null check covers ticks that arrive after unbind has cleared the field.
         */
        @Override
        public void onCountDownTick(long millisUntilFinished) {
            if (tvVercode != null) {
                tvVercode.setText(millisUntilFinished + "s");
            }
        }

        /**
         * Restores the button label and re-enables sending once the countdown ends.
         */
        @Override
        public void onCountDownFinish(RecordPresenter presenter) {
            if (tvVercode != null) {
                tvVercode.setText("获取验证码");
            }
            setSendButtonState(false);
        }

        @Override
        public void showData(int type, Object data) {
            LoginBean.DataBean bean = (LoginBean.DataBean) data;
            onDataLoaded(type, bean);
        }

        public void onDataLoaded(int type, LoginBean.DataBean info) {

        }

        /**
         * @description 控制发送按钮状态
         */
        private void setSendButtonState(boolean isCountDownStart) {
            // While counting down, the send view is disabled and non-clickable with the grey
            // background, which blocks another send. When the countdown ends, both are re-enabled
            // and the outlined background returns.
            if (tvVercode == null)
                return;
            tvVercode.setEnabled(!isCountDownStart);
            tvVercode.setClickable(!isCountDownStart);
            if (isCountDownStart) {
                tvVercode.setBackgroundResource(R.drawable.bg_round5_solidf6f6f6_strokef6f6f6);
            } else {
                tvVercode.setBackgroundResource(R.drawable.bg_round5_solidtranslate_strokemain);
            }
        }
    }

    private class BindCardView extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            onBindSuccess(type, (MyBankCardAddBean) data);
        }

        /**
         * Ignored when the screen is already finishing. Otherwise it publishes the new card,
         * closes the progress dialog, shows the server's message, closes the screen and records a
         * success.
         */
        public void onBindSuccess(int type, MyBankCardAddBean bean) {
            if (isFinishing())
                return;
            // The server's id wins when present. Example: with oldId "5" and a response whose data
            // is null or has an empty id, the event carries "5".
            String id = oldId;
            MyBankCardAddBean.DataBean dataBean = bean.getData();
            if (dataBean != null && StringUtils.isNotEmpty(dataBean.getId())) {
                id = dataBean.getId();
            }
            // The card is rebuilt from the current field values rather than from the response, so
            // it matches what was submitted.
            MyBankCardBean.DataBean databean = new MyBankCardBean.DataBean();
            databean.setId(id);
            databean.setBank_icon(emptyText);
            databean.setBank_mobile(getPhone());
            databean.setBank_name(getBankName());
            databean.setBank_num(getCardNumber());
            databean.setName(getRealName());
            databean.setCard_id(getIdCard());

            BankCardEvent event = new BankCardEvent(databean);
            // Posted on the default EventBus before finishing, so any subscriber gets the new card
            // as this screen closes.
            EventBus.getDefault().post(event);
            dismissDialog();
            UIUtils.showToastSafe(bean.getMessage());
            finishAndAnimation();
            UmengEventTracker.getInstance().trackResult(BankCardAddActivity.this, "成功");
        }

        /**
         * The base class handles the error display, and this override also closes the progress
         * dialog and records a failure.
         */
        @Override
        public void showError(String errorInfo) {
            super.showError(errorInfo);
            dismissDialog();
            UmengEventTracker.getInstance().trackResult(BankCardAddActivity.this, "失败");
        }
    }

    private class SendCodeView extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            onSendCodeSuccess(type, (String) data);
        }

        /**
         * Ignored when the screen is already finishing. Otherwise it dismisses the progress
         * dialog, records the phone the code was sent to and starts the countdown that locks the
         * send button.
         */
        public void onSendCodeSuccess(int type, String info) {
            if (isFinishing())
                return;
            dismissDialog();
            // Reads the field at callback time, so this is the number shown when the response
            // arrives.
            codePhone = getPhone();
            presenter.countDownStart();
        }

        @Override
        public void showError(String errorInfo) {
            super.showError(errorInfo);
            dismissDialog();
        }
    }

    /**
     * Stops the presenter's countdown when the screen is destroyed. The null check covers the case
     * where initEvent never created the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.countDownDestroy();
    }
}
