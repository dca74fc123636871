/*
 * Collects comment text for a complaint id. initEvent takes the id and any earlier text from the
 * intent and hands the box and counter to controlEdit. Sending, by the send button or by releasing
 * Enter, goes through submitComment, which requires login and a trimmed length of 5 to 200 before
 * calling CreateComplaint. Closing by the root area or the close button posts the current text in
 * a TokenEvent instead. EventBus registration lasts from init until onDestroy.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.EditTextCharacterLimitUtilsPach;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;
import com.torlavel.more.breaker.event.EventMarkerA;
import com.torlavel.more.breaker.event.TokenEvent;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评论弹窗
 */
public class AddComplainDialog extends BaseAppGeneralActivity {
    /**
     * Used by both the counter setup and the submit check. The lower bound of 5 is written inline
     * in submitComment, and the toast text states the range separately.
     */
    private static final int MAX_COMMENT_LENGTH = 200;
    @Bind(R.id.edt_comment)
    EditText edtComment;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    private String complainId = "";
    private String content = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_dialog_add_complain);
    }


    @Override
    public void windowFeature() {
        // The check avoids requesting portrait again when it is already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        edtComment.setMaxLines(Integer.MAX_VALUE);
        edtComment.setHorizontallyScrolling(false);
        edtComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Only the key-up of Enter submits and is consumed; the key-down returns
                        // false, so one press submits once.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            submitComment();
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        complainId = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        if (StringUtils.isNotEmpty(content)) {
            edtComment.setText(content);
        }
        EditTextCharacterLimitUtilsPach.controlEdit(edtComment, tvNumber, MAX_COMMENT_LENGTH, false);
    }

    @Override
    public void onBackPressed() {
        onBackPressedTopAnim();
    }

    @OnClick({R.id.view_root, R.id.tv_send, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_root:
            case R.id.iv_close:
                // Closing never submits; it posts the trimmed text as a TokenEvent after starting
                // the close animation.
                finishAndAnimationFromTop();
                sendCommentEvent();
                break;
            case R.id.tv_send:
                submitComment();
                break;
        }
    }

    private void sendCommentEvent() {
        EventBus.getDefault().post(new TokenEvent(edtComment.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断是否登录
     */
    private boolean checkLogin() {
        if (UserUtil.isLogin()) {
            return true;
        } else {
            Intent intent = new Intent(AddComplainDialog.this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // Recorded on every attempt, even when login is missing or the text is rejected.
        UmengEventTracker.getInstance().trackIdM(this, complainId);
        if (checkLogin()) {
            String content = edtComment.getText().toString().trim();
            if (StringUtils.isNotEmpty(content)) {
                // Length is counted after trimming: "  abcd  " counts as 4 and gets the length
                // toast, while "abcde" counts as 5 and is sent.
                if (content.length() >= 5 && content.length() <= MAX_COMMENT_LENGTH) {
                    // A new presenter is built for each submission; the trimmed text and the
                    // complaint id go in the third and fifth argument slots.
                    new UniversalPresenter(new AddComplainDialog.ComplainResultView(), ApiService.CreateComplaint.class)
                            .receiveData(1, "", content, "", complainId, "");
                } else {
                    UIUtils.showToastSafe("评论字数5-200字");
                }
            } else {
                UIUtils.showToastSafe("评论内容不能为空");
            }
        }
    }

    private class ComplainResultView extends UniversalViewImpl {
        @Override
        public void showData(int n, Object o) {
            // onSubmitSuccess ignores the result string, shows the thank-you toast, posts
            // EventMarkerA and closes the dialog.
            String result = (String) o;
            onSubmitSuccess(n, result);
        }

        public void onSubmitSuccess(int flag, String json) {
            UIUtils.showToastSafe("提交成功，感谢您的投诉");
            EventBus.getDefault().post(new EventMarkerA());
            finishAndAnimationFromTop();
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            if (isFinishing()) return;

        }
    }

    @Override
    @Subscribe
    public void onReceive(ParseShowMakeOrderBean parseShowMakeOrderBean) {
    }
}
