/*
 * Builds, shows and returns a dialog in which the user writes a comment or a reply, limited to 300
 * characters with a live counter. When the OK view is tapped, the trimmed text is checked: it must
 * be non-empty and at least 5 characters long before it goes to the listener together with the
 * reply id. The dialog cannot be cancelled by the back key or an outside touch. Only the cancel
 * view closes it. About 300 ms after the dialog shows, the soft keyboard is toggled.
 */
package com.torlavel.more.breaker.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlavel.more.breaker.R;

import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.TextWatcherForLimitLength;

public class Promt {
    /**
     * Receives the checked comment text and the reply id exactly as they were passed to
     * showCommentDialog.
     */
    public interface OnCommentDialogClicked{
        void onOk(String comment, String commentIdForReplyedComment);
    }

    public static AlertDialog showCommentDialog(final Activity activity, String authorNicknameForReplyedComment, final String commentIdForReplyedComment, final OnCommentDialogClicked listener) {
        final View view = activity.getLayoutInflater().inflate(R.layout.comm_layout_dialog_submit, null, true);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Because the dialog is not cancelable, only the cancel view's dismiss closes it.
        builder.setCancelable(false);
        final AlertDialog commentDlg = builder.create();
        // Zero spacing on all four sides, so the inflated layout fills the dialog without the
        // default padding.
        commentDlg.setView(view, 0, 0, 0, 0);
        final View dialogOK = view.findViewById(R.id.iv_ok);
        final EditText commentEt = (EditText) view.findViewById(R.id.et_comment_content);
        final TextView charLenTv = (TextView) view.findViewById(R.id.tv_charLen);
        // Supplies the 300-character limit and mirrors the length into the counter. For example,
        // 12 typed characters show "12/300".
        commentEt.addTextChangedListener(new TextWatcherForLimitLength(commentEt){
            @Override
            public int getLimitedLength() {
                return 300;
            }

            @Override
            public void onLengthChanged(int length) {
                charLenTv.setText((length + "/" + 300));
            }
        });
        // Stays empty when there is no nickname, and only then is the default hint kept.
        String prefixV = "";
        if(Lang.isNotEmpty(authorNicknameForReplyedComment)){
            prefixV = ("@" + authorNicknameForReplyedComment + ":");
            prefixV = prefixV + " | 评论（内容最多为300字）";
            commentEt.setHint(prefixV);
        }
        // Copied into a final local so the OK click listener can capture it.
        final String prefix = prefixV;
        view.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDlg.dismiss();
            }
        });
        view.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK is disabled at once so repeated taps cannot send the same comment twice. Each
                // rejection branch below enables it again.
                if(dialogOK != null){
                    dialogOK.setEnabled(false);
                }
                TextView et_comment_content = (TextView) view.findViewById(R.id.et_comment_content);
                // Example: an input of "  hi  " trims to "hi". Its length of 2 is below 5, so the
                // short-length toast shows and OK is enabled again.
                String content = et_comment_content.getText().toString().trim();
                content = content.replace(prefix, "");
                if(Lang.isEmpty(content)){
                    Toaster.toastShort("评论内容不能为空!");
                    if(dialogOK != null){
                        dialogOK.setEnabled(true);
                    }
                }else if(content.length() < 5){
                    Toaster.toastShort("不能小于5个字");
                    if(dialogOK != null){
                        dialogOK.setEnabled(true);
                    }
                }else{
                    // On success this method neither re-enables OK nor dismisses the dialog.
                    listener.onOk(content, commentIdForReplyedComment);
                }
            }
        });
        commentDlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // The call is posted to the main looper with a 300 ms delay rather than made
                // directly inside onShow.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        AyoViewLib.toggleInputMethod(activity);
                    }
                }, 300);
            }
        });
        // Shown before returning, so the caller receives an already visible dialog that it can
        // dismiss later.
        commentDlg.show();
        return commentDlg;
    }
}
