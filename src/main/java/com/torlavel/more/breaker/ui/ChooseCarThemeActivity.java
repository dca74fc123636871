/*
 * Lets the user submit a free-text car selection topic. initEvent attaches a character limit to
 * the input that updates the counter view. On a confirm click, the trimmed text is checked, and
 * then submitTheme shows a progress dialog and posts the text. SubmitCallback closes the dialog on
 * either outcome but finishes the page only on success.
 */
package com.torlavel.more.breaker.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.EditTextCharacterLimitUtilsPach;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;

import org.greenrobot.eventbus.EventBus;

public class ChooseCarThemeActivity extends BaseGeneralActivity {

    /**
     * Passed to the character-limit helper as the input's maximum. The confirm check writes the
     * same bound, 200, inline.
     */
    private static final int MAX_LENGTH = 200;
    private static final int DEFAULT_LIMIT = 17;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_ok)
    TextView tvOk;

    private Dialog progressDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_car_theme);
    }

    @Override
    public void init() {
        layoutTitle.setText("我要选车");
    }

    @Override
    public void initEvent() {
        EditTextCharacterLimitUtilsPach.controlEdit(edtContent, tvNumber, MAX_LENGTH, false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_title_left, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_ok:
                // Both checks use the trimmed text, so input of only spaces counts as empty; "
                // abcd  " trims to 4 characters and gets the too-short toast.
                if (StringUtils.isEmpty(getInputText())) {

                    UIUtils.showToastSafe("请您说点儿什么吧！");
                    return;
                } else if (getInputText().length() < 5 || getInputText().length() > 200) {

                    UIUtils.showToastSafe("您需要输入不少于5个字");
                    return;
                }
                submitTheme();
                break;
        }
    }

    private void submitTheme() {
        // The dialog is created before the request so it shows while the upload runs. It is kept
        // in progressDialog so dismissProgressDialog can close it.
        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));

        // 提交提议
        new UniversalPresenter(new SubmitCallback(), ApiService.AddTopic.class).receiveData(1, getInputText());
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it dismisses the dialog if it is
     * still shown and drops the reference, so a second call is a no-op.
     */
    private void dismissProgressDialog() {
        if (isFinishing()) return;

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    private class SubmitCallback extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            onSubmitSuccess(type, (String) data);
        }

        public void onSubmitSuccess(int type, String data) {
            UIUtils.showToastSafe("提交成功");
            // Dismissal has to come before finishAndAnimation, because dismissProgressDialog does
            // nothing once the activity has started finishing.
            dismissProgressDialog();
            finishAndAnimation();
        }

        @Override
        public void showError(String errorStr) {
            super.showError(errorStr);
            // On error the page stays open for another attempt; only the dialog is closed.
            if (isFinishing()) return;

            dismissProgressDialog();
        }
    }

    private String getInputText() {
        return edtContent.getText().toString().trim();
    }

}
