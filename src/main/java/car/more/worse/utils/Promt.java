/*
 * Shows a non-cancelable comment dialog whose text field is capped at 300 characters with a live
 * counter, and opens the soft keyboard 300 ms after the dialog appears. On confirm, the trimmed
 * text must be non-empty and at least 5 characters long. Valid text goes, with the reply target
 * id, to OnCommentDialogClicked.onOk. The dialog stays open and is returned so the caller can
 * dismiss it.
 */
package car.more.worse.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fentalin.imui.util.ToastUtil;
import com.torlavel.more.R;

import org.torbevo.lang.Lang;
import org.torbevo.view.TextWatcherForLimitLength;

public class Promt {
    public static interface OnClicked{
        public void onCancel();
        public void onConfirm();
    }

    public interface OnCommentDialogClicked{
        public void onOk(String commentContent, String commentIdForReplyedComment);
    }

    public static AlertDialog showCommentDialog(final Activity activity, String authorNicknameForReplyedComment, String commentIdForReplyedComment, final OnCommentDialogClicked listener) {
        LayoutInflater inflater = activity.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialgo_comment, null, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The back key and outside touches cannot close the dialog; only the cancel view dismisses
        // it.
        builder.setCancelable(false);
        final AlertDialog commentDlg = builder.create();
        commentDlg.setView(view, 0, 0, 0, 0);


        final View dialogOK = view.findViewById(R.id.iv_ok);
        EditText commentEt = (EditText) view.findViewById(R.id.et_comment_content);
        final TextView charLenTv = (TextView) view.findViewById(R.id.tv_charLen);
        // The overrides give the watcher a limit of 300 and turn each reported length into the
        // counter text, e.g. 42 becomes "42/300".
        commentEt.addTextChangedListener(new TextWatcherForLimitLength(commentEt) {
            @Override
            public int getLimitedLength(){
                return 300;
            }

            @Override
            public void onLengthChanged(int len){ //显示当前输入的字符的个数
                charLenTv.setText(len + "/300");
            }
        });


        view.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDlg.dismiss();
            }
        });
        view.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling OK while validating blocks repeated taps; each rejection re-enables
                // it, but after onOk it stays disabled.
                if(dialogOK != null){
                    dialogOK.setEnabled(false);
                }
                TextView et_comment_content = (TextView) view.findViewById(R.id.et_comment_content);
                String content = et_comment_content.getText().toString().trim();
                if(Lang.isEmpty(content)){
                    ToastUtil.showToast(activity, "评论内容不能为空!");
                    if(dialogOK != null) dialogOK.setEnabled(true);
                    return;
                }
                // Length is measured after trim, so "  abcd  " counts as 4 and is rejected.
                if(content.length() < 5){
                    ToastUtil.showToast(activity, "不得少于5个字");
                    if(dialogOK != null) dialogOK.setEnabled(true);
                    return;
                }
                listener.onOk(content, commentIdForReplyedComment);

            }
        });

        commentDlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // new Handler() binds to the calling thread's Looper, so showCommentDialog must
                // run on a thread that has one, normally the UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        toggleInputMethod(activity);
                    }
                }, 300);
            }
        });
        commentDlg.show();
        return commentDlg;
    }

    /**软键盘的开关*/
    public static void toggleInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, showing it when hidden and hiding it when shown, so
        // calling this while the keyboard is visible closes it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        boolean active = imm.isActive();
        if (active) {
        }
    }
}
