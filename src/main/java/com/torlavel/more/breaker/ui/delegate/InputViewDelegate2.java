/*
 * Handles comment entry with a dialog built here instead of a shared one. Tapping ll_comment_new,
 * or calling showCommentDialog, builds an AlertDialog through inputTitleDialog with a
 * 300-character limit and a live counter. Its OK button validates the text, then goes through
 * onCommentDialogClicked to commitComment, which sends the comment with WorkerComment. On success
 * it toasts, dismisses the dialog and posts a CommentCreatedEvent on EventBus; on failure it
 * reports the error and re-enables OK. tv_ok and commentDlg are instance fields set by
 * inputTitleDialog and read by commitComment, so a dialog must be built before any commit, and
 * each new dialog replaces them.
 */
package com.torlavel.more.breaker.ui.delegate;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import car.more.worse.event.CommentCreatedEvent;
import car.more.worse.model.bean.comment.CommentInfo;
import car.more.worse.model.bean.comment.RespCommentSubmit;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerComment;

import com.torlavel.more.breaker.R;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.TextWatcherForLimitLength;
import org.greenrobot.eventbus.EventBus;

public class InputViewDelegate2 {

    public interface Callback {
        void onCommentSubmitted(RespCommentSubmit response);
    }
    private int type = 1;
    private String hostId = "";
    private View inputView;
    private View ll_comment_new;
    private Activity activity;
    private Callback callback;
    public static InputViewDelegate2 attach(int type, String hostId, Activity activity, View inputView) {
        return new InputViewDelegate2(type, hostId, activity, inputView);
    }

    private InputViewDelegate2(int type, String hostId, Activity activity, View inputView) {
        this.inputView = inputView;
        this.activity = activity;
        this.type = type;
        this.hostId = hostId;
        // A null inputView skips the click wiring; showCommentDialog can still be called directly.
        if (inputView != null) {
            ll_comment_new = inputView.findViewById(R.id.ll_comment_new);
            ll_comment_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCommentDialog(null);
                }
            });
        }
    }


    public void showCommentDialog(CommentInfo commentBeingReplied) {
        inputTitleDialog(commentBeingReplied, onCommentDialogClicked);
    }


    /**
     * OK is disabled before the request starts so repeated taps cannot send duplicates while it
     * runs. It is only re-enabled on failure, because success dismisses the dialog.
     */
    private void commitComment(final String aid, final String content, CommentInfo replyed){
        tv_ok.setEnabled(false);
        // The reply id is sent only when the target exists and has a non-empty userName. Otherwise
        // an empty string is sent, which makes this a top-level comment on aid.
        WorkerComment.createComment("提交评论", aid, content, replyed == null || Lang.isEmpty(replyed.userName) ? "" : replyed.id, new BaseHttpCallback<RespCommentSubmit>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespCommentSubmit t) {
                if (isSuccess) {
                    Toaster.toastShort("提交评论成功");
                    commentDlg.dismiss();
                    // The event carries type 1, the host id and the server response, so
                    // subscribers can insert the new comment without reloading.
                    CommentCreatedEvent e = new CommentCreatedEvent(1, aid,t);
                    EventBus.getDefault().post(e);
                } else {
                    HttpErrorHandler.notifyHttpError(problem, resp);
                    tv_ok.setEnabled(true);
                }
            }
        });
    }


    public interface OnCommentDialogClicked {
        void onOk(String content, String hostId, CommentInfo replyComment);
    }

    /**
     * This is the listener the dialog's OK button reaches after validation; it forwards the text,
     * the host id and the reply target to commitComment.
     */
    OnCommentDialogClicked onCommentDialogClicked = new OnCommentDialogClicked() {
        @Override
        public void onOk(String content, String hostId, CommentInfo replyed) {
            commitComment(hostId, content, replyed);
        }
    };

    /**
     * Both fields are overwritten by every inputTitleDialog call, so commitComment always acts on
     * the most recently built dialog.
     */
    TextView tv_ok;
    AlertDialog commentDlg;
    private AlertDialog inputTitleDialog(final CommentInfo commentBeingReplied, final OnCommentDialogClicked listener){
        final View view = activity.getLayoutInflater().inflate(R.layout.layout_dlg_comment_create, null, true);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        commentDlg = builder.create();
        // Zero spacing on all sides lets the custom layout fill the dialog edge to edge.
        commentDlg.setView(view, 0, 0, 0, 0);
        final View dialogOK = view.findViewById(R.id.iv_ok);
        final EditText commentEt = (EditText) view.findViewById(R.id.et_comment_content);
        final TextView charLenTv = (TextView) view.findViewById(R.id.tv_charLen);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);

        // The watcher caps input at 300 characters and updates the counter on each change; for
        // example, 12 typed characters show "12/300".
        commentEt.addTextChangedListener(new TextWatcherForLimitLength(commentEt) {
            @Override
            public int getLimitedLength() {
                return 300;
            }
            @Override
            public void onLengthChanged(int length) {
                charLenTv.setText(length + "/300");
            }
        });
        String hintText = "";
        final String prefix = hintText;
        CommentInfo replyTarget = commentBeingReplied;
        // The hint is set only when replying to a comment whose userName is non-empty; it shows
        // "@" plus that name and a colon, then the 300-character note. A hint is not part of the
        // entered text, so it never reaches content.
        if(replyTarget!=null && Lang.isNotEmpty(replyTarget.userName)){
            hintText = "@" + replyTarget.userName + ":";
            hintText += " | 评论（内容最多为300字）";
            commentEt.setHint(hintText);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView et_comment_content = (TextView) view.findViewById(R.id.et_comment_content);
                String content = et_comment_content.getText().toString().trim();
                content = content.replace(prefix, "");
                // Content is trimmed first. Empty content and anything of 5 characters or fewer
                // are rejected with a toast: 5 characters fails, while 6 passes. dialogOK is
                // re-enabled only if the layout has it.
                if(Lang.isEmpty(content)){
                    Toaster.toastShort("评论内容不能为空!");
                    if(dialogOK!=null)dialogOK.setEnabled(true);
                    return ;
                }else if(content.length()<=5){
                    Toaster.toastShort("不能小于5个字");
                    if(dialogOK!=null)dialogOK.setEnabled(true);
                    return ;
                }
                // hostId here is the delegate's field, so every comment from this delegate targets
                // the same host.
                listener.onOk(content, hostId, commentBeingReplied);
            }
        });

        // The keyboard request is posted 300 ms ahead on the main looper, so it runs after
        // commentDlg.show() below has put the field on screen.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AyoViewLib.showInputMethod(activity, commentEt);
            }
        }, 300);

        commentDlg.show();
        return commentDlg;
    }


}
