/*
 * Provides a text-entry screen for writing a comment on an article, or a reply to someone,
 * configured entirely by intent extras read in initEvent. Sending requires a login and trimmed
 * text of 5 to 200 characters. It then posts a CommentSendEvent and a TextFlagEvent on the default
 * EventBus and closes; the activity itself makes no network call. Closing without sending posts
 * the unsent article-comment text as a TextFlagEvent with flag true, while a successful send uses
 * flag false. The activity registers with EventBus in init and unregisters in onDestroy.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;
import com.torlavel.more.breaker.event.CommentSendEvent;
import com.torlavel.more.breaker.event.TextFlagEvent;
import com.torlavel.more.breaker.ui.account.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Package: com.torlavel.more.breaker.ui
 * @Description: 文字评论发表页面
 */
public class SendCommendActivity extends BaseGeneralActivity {

    @Bind(R.id.edt_comment)
    EditText edtComment;

    /**
     * When false the screen is a reply: the hint shows the target's name, and closing does not
     * post the draft text.
     */
    private boolean replyArticle = true; //是否是给文章评论，如果是，关闭时输入框有内容则发广播
    /**
     * These "" defaults last only until initEvent; getStringExtra returns null for an absent
     * extra, and whatever it returns is passed unchanged into CommentSendEvent.
     */
    private String replyPid = "";
    private String replyRid = "";
    private String replyBname = "";
    private String commentContent = ""; //评论内容
    /**
     * The passed commentContent is prefilled only while this is true; initEvent defaults it to
     * true when the extra is absent.
     */
    private boolean isSave = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dialog_send_comment);
    }

    @Override
    public void windowFeature() {
        //禁止横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // Unlimited lines with horizontal scrolling off make long text wrap downward instead of
        // scrolling sideways on one line.
        edtComment.setMaxLines(Integer.MAX_VALUE);
        edtComment.setHorizontallyScrolling(false);
        edtComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up half of Enter sends, so one press sends once; returning true
                // consumes it, and every other key returns false and reaches the edit text
                // normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        replyArticle = intent.getBooleanExtra("replyArticle", true);
        replyPid = intent.getStringExtra("reply_pid");
        replyRid = intent.getStringExtra("reply_rid");
        replyBname = intent.getStringExtra("reply_bname");
        commentContent = intent.getStringExtra("commentContent");
        isSave = intent.getBooleanExtra("isSave", true);
        // Restores text only when it is non-empty and saving is allowed, then puts the cursor
        // after the last character so typing continues at the end.
        if (StringUtils.isNotEmpty(commentContent) && isSave) {
            edtComment.setText(commentContent);
            edtComment.setSelection(commentContent.length());
        }
        if (!replyArticle) {
            // With replyBname "abc", for example, the hint reads "回复：abc".
            edtComment.setHint("回复：" + replyBname);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressedTopAnim();
    }

    @Subscribe
    public void onReceive(ParseShowMakeOrderBean messageEvent) {
    }

    @OnClick({R.id.imv_close, R.id.tv_send, R.id.vg_title, R.id.view_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_close:
            case R.id.view_root:
                // A whitespace-only draft trims to empty and posts nothing; replies never post a
                // draft.
                if (replyArticle && StringUtils.isNotEmpty(edtComment.getText().toString().trim())) {
                    EventBus.getDefault().post(new TextFlagEvent(edtComment.getText().toString().trim(), true));
                }
                finishAndAnimationFromTop();
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @return 是否已登录
     */
    private boolean checkLogin() {
        // When not logged in, LoginActivity is started on top and this page stays open, so the
        // typed text is still there afterwards.
        if (UserUtil.isLogin()) {
            return true;
        }
        //去登录
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    private void sendComment() {
        if (!checkLogin()) {
            return;
        }
        String content = edtComment.getText().toString().trim();
        if (StringUtils.isNotEmpty(content)) {
            // Length is counted in chars on the trimmed text and both bounds are inclusive: "
            // good  " trims to 4 and is rejected, while 5 or 200 chars pass.
            if (content.length() >= 5 && content.length() <= 200) {
                // Both events are posted before finishing, so subscribers receive the content
                // while this page is still closing.
                EventBus.getDefault().post(new CommentSendEvent(replyArticle, content, replyPid, replyRid, replyBname));
                EventBus.getDefault().post(new TextFlagEvent(edtComment.getText().toString().trim(), false));
                finishAndAnimationFromTop();
            } else {
                UIUtils.showToastSafe("评论字数5-200字");
            }
        } else {
            UIUtils.showToastSafe("评论内容不能为空");
        }
    }
}
