/*
 * Comment editor that slides up from the bottom, either as a new comment or as a reply to an
 * existing one. The static show() sets the article id and the replied comment before the dialog
 * builds its view, because onCreateView reads replyed to set the hint. On OK the text is checked,
 * the callback's onOk runs, and commitComment sends it through WorkerComment. On success the
 * dialog closes and a CommentCreatedEvent goes out on EventBus; on failure the error is reported
 * and the button is enabled again.
 */
package car.more.worse.ui.prompt;

import android.app.Activity;
import android.content.DialogInterface;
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

import com.torlavel.more.R;

import org.torbevo.animate.SlideEnter.SlideBottomEnter;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.dialog.widget.base.BaseDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.TextWatcherForLimitLength;
import org.greenrobot.eventbus.EventBus;

public class CommentCreateDialog extends BaseDialog<CommentCreateDialog> {

    EditText et_comment_content;
    TextView tv_charLen;
    TextView tv_ok;
    View root;

    private ActionCallback callback;
    private CommentInfo replyed;
    private String aid;

    /**
     * replyed may be null for a top-level comment; aid identifies what the comment belongs to.
     */
    public static void show(Activity a, String aid, CommentInfo replyed, ActionCallback callback){
        CommentCreateDialog dialog = new CommentCreateDialog(a);
        dialog.setReplyed(replyed);
        dialog.setAid(aid);
        dialog.showAnim(new SlideBottomEnter())
                .callback(callback)
                .show();
    }

    private Activity actvity;

    public CommentCreateDialog(Activity context) {
        super(context);
        actvity = context;
    }

    public void setReplyed(CommentInfo r) {
        this.replyed = r;
    }

    public void setAid(String aid){
        this.aid = aid;
    }

    @Override
    public View onCreateView() {
        root = View.inflate(getContext(), R.layout.layout_dlg_comment_create, null);
        setCanceledOnTouchOutside(true);
        et_comment_content = (EditText) root.findViewById(R.id.et_comment_content);
        tv_charLen = (TextView) root.findViewById(R.id.tv_charLen);
        tv_ok = (TextView) root.findViewById(R.id.tv_ok);


        // Supplies a 300-character limit to the watcher and updates the counter, for example
        // "12/300".
        et_comment_content.addTextChangedListener(new TextWatcherForLimitLength(et_comment_content){
            @Override
            public int getLimitedLength() {
                return 300;
            }

            @Override
            public void onLengthChanged(int length) {
                tv_charLen.setText(length + "/300");
            }
        });
        // The reply hint appears only when the replied comment has a non-empty userName; for
        // userName "abc" it begins "@abc:".
        if(replyed != null){
            if (Lang.isNotEmpty(replyed.userName)) {
                String prefixV = "@" + replyed.userName + ":";
                prefixV += " | 评论（内容最多为300字）";
                et_comment_content.setHint(prefixV);
            }
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed first, so input made only of spaces counts as empty.
                String content = et_comment_content.getText().toString().trim();
                if(Lang.isEmpty(content)){
                    Toaster.toastShort("评论内容不能为空!");
                    return ;
                }
                // Checks length after trimming, so "good" (4 characters) is rejected while "great"
                // (5) passes.
                if(content.length() < 5){
                    Toaster.toastShort("不能小于5个字");
                    return ;
                }
                // onOk runs as soon as the text passes the checks, before the request is sent and
                // whatever its result.
                if (callback != null) {
                    callback.onOk(CommentCreateDialog.this);
                }
                commitComment(content);
            }
        });


        // Posted to the main thread 300 ms later, after onCreateView has returned the view, to
        // show the keyboard for the edit text.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AyoViewLib.showInputMethod(actvity, et_comment_content);
            }
        }, 300);
        return root;
    }

    private void commitComment(String content) {
        // Disabling the button blocks a second submit while the request is running; only the
        // failure branch enables it again.
        tv_ok.setEnabled(false);
        // The replied comment's id is sent only when replyed exists and has a non-empty userName;
        // otherwise "" is sent, as for a top-level comment.
        WorkerComment.createComment("提交评论", aid, content, replyed == null || Lang.isEmpty(replyed.userName) ? "" : replyed.id, new BaseHttpCallback<RespCommentSubmit>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespCommentSubmit t) {
                if (isSuccess) {
                    Toaster.toastShort("提交评论成功");
                    dismiss();

                    // The event carries 1, the article id and the server response, for whoever is
                    // listening on the default EventBus.
                    CommentCreatedEvent e = new CommentCreatedEvent(1, aid, t);
                    EventBus.getDefault().post(e);
                } else {
                    HttpErrorHandler.notifyHttpError(problem, resp);
                    tv_ok.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        // Forwards the dismissal to the callback, whether it came from a successful submit or a
        // touch outside the dialog.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (callback != null)
                    callback.onDismiss();
            }
        });
    }

    /**
     * Left empty so the back key does not close the editor; a touch outside still does, because
     * onCreateView allows it.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Fluent setter; it must be called before show() for onOk and onDismiss to be delivered.
     */
    public CommentCreateDialog callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface OnCommentDialogClicked {
        void onOk(String name, String content);
    }

}
