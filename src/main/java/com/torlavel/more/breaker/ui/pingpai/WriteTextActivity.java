/*
 * Single-field editor screen whose caller chooses what is edited with the int extra "type": 1 for
 * a name, 2 for a phone number, 3 for a car purchase location. initEvent sets the matching hint
 * and creates the input checker. The confirm click validates the trimmed text by type and, if it
 * passes, returns it as extra "name" with result code 200 and closes. The back button closes
 * without a result, and the clear button empties the field.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.pritetra.lib_base.base_mvp.model.CheckingInputModel;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

/**
 * 编辑姓名、手机号或购车地点
 */
public class WriteTextActivity extends BaseGeneralActivity implements OnCheckingInputListener {
    private CheckingInputModel inputChecker;//输入框检测类
    private String inputText = "";
    private int inputType = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_write_text);
    }

    @Override
    public void init() {
        layoutTitle.setText("编辑");
    }

    @Override
    public void initEvent() {
        // A missing extra gives 0, which matches no branch, so no hint is set and the confirm
        // click skips validation entirely.
        inputType = getIntent().getIntExtra("type", 0);
        if (inputType == 1)
            edtName.setHint("请输入您的姓名");
        else if (inputType == 2)
            edtName.setHint("请输入您的手机号");
        else if (inputType == 3)
            edtName.setHint("请输入您的购车地点，例如：河北省保定市");
        inputChecker = new CheckingInputModel(this);
    }

    @OnClick({R.id.iv_clear, R.id.layout_title_left, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                edtName.setText("");
                break;
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            // Each failing check shows a toast and returns before any result is set, so the screen
            // stays open. For example, with type 1 the input "  ab " trims to two characters and
            // passes, while "a" is rejected. The type 2 check relies on initEvent having created
            // inputChecker.
            case R.id.tv_ok:
                if (inputType == 1) {
                    if (getInputText().length() < 2 || getInputText().length() > 8) {
                        UIUtils.showToastSafe("姓名长度为2-8个字符");
                        return;
                    }
                } else if (inputType == 2) {
                    if (!inputChecker.checkingPhoneNumber(getInputText())) {
                        UIUtils.showToastSafe("请输入正确的手机号");
                        return;
                    }
                } else if (inputType == 3) {
                    if (getInputText().length() < 5 || getInputText().length() > 20) {
                        UIUtils.showToastSafe("请填写5-20字符");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("name", getInputText());
                setResult(200, intent);
                finishAndAnimation();
                break;
        }
    }

    /**
     * Reads the field afresh on each call and trims surrounding whitespace, so the length limits
     * count only the inner text.
     */
    private String getInputText() {
        String str = edtName.getText().toString().trim();
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * The checker is given this activity as its listener, but these callbacks do nothing; the
     * confirm click uses the boolean return of checkingPhoneNumber instead.
     */
    @Override
    public void isPasswordEffected(boolean effective, String reason) {

    }

    @Override
    public void isPhoneNumberEffected(boolean effective, String reason) {

    }

    @Override
    public void isEmailEffected(boolean effective, String reason) {

    }

    @Override
    public void isVerificationCodeEffected(boolean effective, String reason) {

    }

    @Override
    public void isPhoneNumberOrEmailEffected(boolean effective, String reason) {

    }

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_ok)
    TextView tvOk;
}
