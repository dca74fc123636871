/*
 * Wires a comment-entry view so that tapping ll_comment_new opens CommentCreateDialog for hostId
 * as a new comment, with no reply target. showCommentDialog is also public, so callers can open
 * the same dialog to reply to a specific comment.
 */
package com.torlavel.more.breaker.ui.delegate;

import android.app.Activity;
import android.view.View;

import car.more.worse.model.bean.comment.CommentInfo;
import car.more.worse.model.bean.comment.RespCommentSubmit;
import car.more.worse.ui.prompt.CommentCreateDialog;

import com.torlavel.more.breaker.R;

import org.torbevo.notify.BaseActionCallback;

public class InputViewDelegate {

    public interface Callback {
        void onCommentSubmitted(RespCommentSubmit response);
    }
    private int type = 1;
    private String hostId = "";
    private View inputView;
    private View ll_comment_new;
    private Activity activity;
    private Callback callback;
    public static InputViewDelegate attach(int type, String hostId, Activity activity, View inputView, Callback listener) {
        return new InputViewDelegate(type, hostId, activity, inputView, listener);
    }

    private InputViewDelegate(int type, String hostId, Activity activity, View inputView, Callback listener) {
        this.inputView = inputView;
        this.activity = activity;
        this.callback = listener;
        this.type = type;
        this.hostId = hostId;
        // With a null inputView nothing is bound, but showCommentDialog still works when called
        // directly. A non-null view must contain ll_comment_new, or the listener call fails.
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


    /**
     * A null commentBeingReplied opens the dialog for a new comment; a non-null one is handed to
     * the dialog as the reply target. The dialog is given an empty BaseActionCallback subclass.
     */
    public void showCommentDialog(CommentInfo commentBeingReplied) {
        CommentCreateDialog.show(activity,  hostId, commentBeingReplied, new BaseActionCallback() {
        });
    }
}
