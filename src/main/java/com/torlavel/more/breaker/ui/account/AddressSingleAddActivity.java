/*
 * Edits one recipient field on its own screen, chosen by the "type" extra: 0 is the name, 1 the
 * mobile number, 2 the address. initEvent sets the title, hint, length limit and line mode for
 * that type, pre-fills any "oldText" extra and opens the soft keyboard. On confirm the trimmed
 * text is checked against the rules for that type. Accepted text is returned with result code 200
 * and the "text" and "type" extras, and the screen closes.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.BaseCheckingInputModel;
import com.pritetra.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.pritetra.lib_base.base_mvp.model.CheckingInputModel;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

public class AddressSingleAddActivity extends BaseGeneralActivity implements OnCheckingInputListener {

    @Bind(R.id.layout_title) TextView layoutTitle;
    @Bind(R.id.layout_title_left) ImageView layoutTitleLeft;
    @Bind(R.id.edt_text) EditText edtText;
    @Bind(R.id.imv_clear) ImageView imvClear;
    @Bind(R.id.tv_ok) TextView tvOk;

    /**
     * Stays -1 until initEvent reads the extra. A value other than 0, 1 or 2 gets no title, hint
     * or validation, and confirm returns the text unchecked.
     */
    private int inputType = -1;
    private BaseCheckingInputModel inputModel;

    @Override
    public void initView() {
        setContentView(R.layout.activity_address_single_add);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        inputType = intent.getIntExtra("type",-1);
        String oldText = intent.getStringExtra("oldText");
        switch (inputType){
            case 0:
                //收货人
                layoutTitle.setText("收货人");
                edtText.setHint("请输入收货人姓名");
                // setFilters replaces any filters from the layout; typed names are capped at 8
                // chars.
                edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                edtText.setSingleLine();
                edtText.setLines(1);
                break;
            case 1:
                //手机号
                layoutTitle.setText("手机号");
                edtText.setHint("请输入收货人手机号");
                edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                edtText.setSingleLine();
                edtText.setLines(1);
                // The numeric input class brings up the number keyboard, and the 11-char cap fits
                // an 11-digit number.
                edtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                //收货地址
                layoutTitle.setText("收货地址");
                edtText.setHint("请输入详细收货地址");
                edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                edtText.setSingleLine(false);
                // Address mode is multi-line with four lines and a 40-char cap. This case has no
                // break and falls into default, which only breaks.
                edtText.setLines(4);
            default:
                break;
        }
        // The old text is copied in and the cursor moved to its end; an empty or missing extra
        // leaves the field blank.
        if(StringUtils.isNotEmpty(oldText)){
            edtText.setText(oldText);
            edtText.setSelection(oldText.length());
        }
        SoftKeyBoardUtil.showTheKeyBorad(edtText);
        // The checker is created last; the mobile branch of the confirm click calls it.
        inputModel = new CheckingInputModel(this);
    }

    @OnClick({R.id.layout_title_left, R.id.imv_clear, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.imv_clear:
                // Clearing only empties the field; nothing is returned to the caller.
                edtText.setText("");
                break;
            case R.id.tv_ok:
                String text = edtText.getText().toString().trim();
                switch (inputType){
                    case 0:
                        //收货人
                        if(StringUtils.isEmpty(text)){
                            UIUtils.showToastSafe("请输入收货人姓名");
                            return;
                        }
                        break;
                    case 1:
                        //手机号
                        if(StringUtils.isEmpty(text)){
                            UIUtils.showToastSafe("请输入收货人手机号");
                            return;
                        }else if(!inputModel.checkingPhoneNumber(text)){
                            return;
                        }
                        break;
                    case 2:
                        if(StringUtils.isEmpty(text)){
                            UIUtils.showToastSafe("请输入详细收货地址");
                            return;
                        }else if(text.length() < 5){
                            UIUtils.showToastSafe("请输入详细收货地址");
                            return;
                        }else if(text.length() > 40){
                            UIUtils.showToastSafe("请输入不超过40字");
                            return;
                        }
                    default:
                        break;
                }
                Intent intent = new Intent();
                intent.putExtra("text",text);
                intent.putExtra("type",inputType);
                // Result code 200 carries the checked text plus the same type value that came in.
                setResult(200,intent);
                finishAndAnimation();
                break;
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
}
