/*
 * Lets the user load, edit, save or clear a single shipping recipient (name, mobile, address).
 * initEvent asks the RecipientList service for the stored recipient, and LoadView fills the three
 * fields with it. The confirm button validates the input and calls submitAddress(false). The clear
 * button opens a confirmation dialog, and its result comes back through onActivityResult to
 * submitAddress(true). Both paths send an AddRecipient request whose SaveView callback closes the
 * progress dialog, shows the outcome and finishes the screen.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.BaseCheckingInputModel;
import com.pritetra.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.pritetra.lib_base.base_mvp.model.CheckingInputModel;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.AddressBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.UmengEventTracker;

public class AddressActivity extends BaseGeneralActivity implements OnCheckingInputListener {

    @Bind(R.id.layout_title) TextView layoutTitle;
    @Bind(R.id.layout_title_left) ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right) TextView layoutTitleRight;
    @Bind(R.id.edt_name) EditText edtName;
    @Bind(R.id.edt_mobile) EditText edtMobile;
    @Bind(R.id.edt_address) EditText edtAddress;
    @Bind(R.id.tv_ok) TextView tvOk;

    /**
     * Created in initEvent with this activity as listener; the confirm branch of onViewClicked
     * calls it, so it must exist before that button is handled.
     */
    private BaseCheckingInputModel inputModel;
    /**
     * Held so that dismissProgress can close the dialog opened by submitAddress.
     */
    private Dialog progressDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_address);
    }

    @Override
    public void init() {
        layoutTitle.setText("收货地址");
        layoutTitleRight.setText("清除");
        layoutTitleRight.setTextColor(UIUtils.getColor(R.color.main_color));
    }

    @Override
    public void initEvent() {
        //请求数据
        new UniversalPresenter(new LoadView(), ApiService.RecipientList.class).receiveData(1);
        inputModel = new CheckingInputModel(AddressActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used to start the clear-confirmation dialog, and only
        // result code 200 with data is acted on.
        if(requestCode == 100){
            if(resultCode == 200 && data != null){
                int buttong_id = data.getIntExtra("button_id",-1);
                switch (buttong_id) {
                    // Only tv_ok2 triggers the clear. Any other id does nothing, and so does -1,
                    // which is used when the extra is missing.
                    case R.id.tv_ok2:
                        //清除
                        submitAddress(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                //返回
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                //清除
                UniversialDialog.startForActivity(this, new UniversialDialogBean()
                                .setTitle("确定要清除收货信息吗")
                                .setContent("")
                                .setNeedCloseImv(false)
                                .setArray_button(new String[]{"取消", "清除"})
                                .setStyle_button(new int[]{2, 1})
                        , 100);
                break;
            case R.id.tv_ok:
                //修改或者添加
                if(StringUtils.isNotEmpty(getName()) && StringUtils.isNotEmpty(getMobile()) && StringUtils.isNotEmpty(getAddress())){
                    // A failed phone check returns silently here; the message is shown by
                    // isPhoneNumberEffected.
                    if(!inputModel.checkingPhoneNumber(getMobile())){
                        return;
                    }
                    // Lengths are counted in chars after trimming. A 1-char name or a 4-char
                    // address is rejected, and so is a 41-char address; addresses of 5 to 40 chars
                    // pass.
                    if(getName().length() < 2){
                        UIUtils.showToastSafe("姓名不能少于2个字");
                        return;
                    }else if(getAddress().length() < 5){
                        UIUtils.showToastSafe("请输入详细的收货地址");
                        return;
                    }else if(getAddress().length() > 40){
                        UIUtils.showToastSafe("请输入不超过40字");
                        return;
                    }
                    submitAddress(false);
                }else{
                    UIUtils.showToastSafe("请将信息补充完整");
                }
                break;
        }
    }

    /**
     * 保存或清除地址信息
     */
    private void submitAddress(boolean clear){
        // The progress dialog is shown before the request is sent, and SaveView closes it on both
        // success and error.
        progressDialog = UIDialog.dialogProgress(AddressActivity.this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
        //保存
        UniversalPresenter presenter = new UniversalPresenter(new AddressActivity.SaveView(), ApiService.AddRecipient.class);
        if(clear){
            UmengEventTracker.getInstance().trackClearAddress(AddressActivity.this);
            // Clearing sends empty strings for all three fields and the flag "true"; saving sends
            // the trimmed inputs and "false". The boolean becomes text through string
            // concatenation.
            presenter.receiveData(1, "", "", "", clear + "");
        }else{
            UmengEventTracker.getInstance().trackSaveAddress(AddressActivity.this);
            presenter.receiveData(1, getName(), getMobile(), getAddress(), clear + "");
        }
    }

    /**
     * 取消进度条弹框
     */
    private void dismissProgress() {
        // While the activity is finishing, the dialog is left alone and the field keeps its
        // reference.
        if(isFinishing()) {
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
    public void isPhoneNumberEffected(boolean isEffected, String msg) {
        if(!isEffected){
            UIUtils.showToastSafe(msg);
        }
    }

    @Override
    public void isEmailEffected(boolean isEffected, String msg) {

    }

    @Override
    public void isPasswordEffected(boolean isEffected, String msg) {

    }

    @Override
    public void isPhoneNumberOrEmailEffected(boolean isPhoneNumber, String msg) {

    }

    @Override
    public void isVerificationCodeEffected(boolean isEffected, String msg) {

    }

    /**
     * 获取输入值
     */
    private String getName(){
        // Each getter trims, so input made only of whitespace counts as empty in the validation.
        return edtName.getText().toString().trim();
    }
    private String getMobile(){
        return edtMobile.getText().toString().trim();
    }
    private String getAddress(){
        return edtAddress.getText().toString().trim();
    }

    /**
     * 请求收货地址接口
     */
    private class LoadView extends UniversalViewImpl {
        @Override
        public void showData(int RequestCode, Object data) {
            // The response is cast to AddressBean.DataBean, so the RecipientList request must
            // deliver that type.
            showAddress(RequestCode, (AddressBean.DataBean) data);
        }

        public void showAddress(int RequestCode, AddressBean.DataBean data){
            edtName.setText(data.getRecipient_name());
            edtMobile.setText(data.getRecipient_mobile());
            edtAddress.setText(data.getRecipient_address());
            if(StringUtils.isNotEmpty(data.getRecipient_name())){
                // Puts the cursor at the end of the loaded name.
                edtName.setSelection(data.getRecipient_name().length());
            }
            // The clear button is made visible only when at least one stored field is non-empty;
            // otherwise its visibility stays as it was.
            if (StringUtils.isNotEmpty(data.getRecipient_name())
                    || StringUtils.isNotEmpty(data.getRecipient_mobile())
                    || StringUtils.isNotEmpty(data.getRecipient_address()) ) {
                layoutTitleRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 添加、修改或者清除接口
     */
    private class SaveView extends UniversalViewImpl {
        @Override
        public void showData(int RequestCode, Object data) {
            onSaveResult(RequestCode, (Boolean) data);
        }

        /**
         * 处理保存或清除的结果
         */
        public void onSaveResult(int RequestCode, Boolean data) {
            // If the activity is already finishing, nothing is dismissed, shown or tracked.
            if(isFinishing()) {
                return;
            }
            dismissProgress();
            // The Boolean is read as whether the request was a clear: true empties the fields,
            // false records a save-success event. Either way a message is shown and the screen
            // closes.
            if(data){
                edtName.setText("");
                edtMobile.setText("");
                edtAddress.setText("");
            }else {
                UmengEventTracker.getInstance().trackSaveSuccess(AddressActivity.this);
            }
            UIUtils.showToastSafe(data ? "清除成功" : "保存成功");
            finishAndAnimation();
        }

        @Override
        public void showError(String msg) {
            // The base class handles the message first, then the progress dialog closes; the
            // screen stays open.
            super.showError(msg);
            dismissProgress();
        }
    }

}
