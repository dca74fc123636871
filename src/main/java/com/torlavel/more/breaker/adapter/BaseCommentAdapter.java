/*
 * Base for list adapters whose rows let the user post comments and replies. submitComment and
 * submitReply first require a logged-in user. They then show a progress dialog and start a
 * UniversalPresenter request with request code 1. The matching inner view class receives the
 * result, closes the dialog and posts a ChasingCarCommentEvent on the default EventBus, with true
 * from submitComment and false from submitReply. One shared field holds the dialog, so overlapping
 * submissions replace it and only the latest dialog can be dismissed.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ChasingCarCommentCreateBean;
import com.torlavel.more.breaker.event.ChasingCarCommentEvent;
import com.torlavel.more.breaker.event.CommentDeleteEvent;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentLikeCancelModel;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentLikeModel;
import com.torlavel.more.breaker.ui.DialogBottomActivity;
import com.torlavel.more.breaker.ui.account.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public abstract class BaseCommentAdapter<T> extends BaseMyAdapter<T> {
    private BaseActivity activity;
    /**
     * Set by each submit call and cleared by dismissProgress, so it holds at most one dialog.
     */
    private Dialog progressDialog;

    public BaseCommentAdapter(BaseActivity activity, List<T> dataList, int layoutResId) {
        super(activity, dataList, layoutResId);
        this.activity = activity;
    }

    /**
     * When no user is logged in, this only opens the login screen and sends nothing.
     */
    public void submitComment(String askId,String content,String userId) {
        if (!checkLogin()) {
            return;
        }
        progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title),
                UIUtils.getString(R.string.upload_content));

        // A new presenter is built for each call. The arguments are request code, user id, ask id
        // and content, in that order.
        new UniversalPresenter(new CommentCreatedView(),CommentLikeModel.class)
            .receiveData(1,userId,askId,content);
    }

    /**
     * Same flow as submitComment, but it uses CommentLikeCancelModel and the view that posts the
     * event with false.
     */
    public void submitReply(String askId,String content,String userId) {
        if (!checkLogin()) {
            return;
        }
        progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title),
                UIUtils.getString(R.string.upload_content));

        new UniversalPresenter(new CommentUpdatedView(),CommentLikeCancelModel.class)
                .receiveData(1,userId,askId,content);
    }

    /**
     * Posts a CommentDeleteEvent only for a logged-in user; otherwise it opens login and posts
     * nothing.
     */
    public void postCommentEvent(String userName,String replayName,String commentId) {
        if (!checkLogin()) {
            return;
        }

        EventBus.getDefault().post(
                new CommentDeleteEvent(userName,replayName,commentId));
    }

    /**
     * Opens DialogBottomActivity with a bottom animation and type "comment1". The ask id travels
     * under "id" and the user name under "content" inside the "others" bundle, and the result
     * returns with request code 107.
     */
    public void openCommentDialog(String askId, String userName) {
        Bundle others = new Bundle();
        others.putString("id", askId);
        others.putString("content", userName);

        Intent intent = new Intent(activity, DialogBottomActivity.class);
        intent.putExtra("type", "comment1");
        intent.putExtra("others", others);
        activity.startActivityForResultBottomAnim(intent, 107);
    }

    /**
     * 检测是否登录
     */
    private boolean checkLogin() {
        // Starts LoginActivity as a side effect, so callers only need to return when this gives
        // false.
        if (!UserUtil.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return false;
        }
        return true;
    }

    private void dismissProgress() {
        // Once the activity is finishing, the dialog is not touched and the field keeps its value.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            // Clearing the field after dismissal stops a later call from acting on an old dialog.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private class CommentCreatedView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object entity) {
            // The cast requires the model to deliver a ChasingCarCommentCreateBean; any other type
            // throws ClassCastException here.
            postResult(requestCode, (ChasingCarCommentCreateBean) entity);
        }

        public void postResult(int requestCode, ChasingCarCommentCreateBean entity) {
            dismissProgress();
            EventBus.getDefault().post(new ChasingCarCommentEvent(true, entity));
        }

        @Override
        public void showError(String msg) {
            // The base error handling runs first; only then does the progress dialog close.
            super.showError(msg);
            dismissProgress();
        }

    }

    private class CommentUpdatedView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object entity) {
            postResult(requestCode, (ChasingCarCommentCreateBean) entity);
        }

        public void postResult(int requestCode, ChasingCarCommentCreateBean entity) {
            dismissProgress();
            EventBus.getDefault().post(new ChasingCarCommentEvent(false, entity));
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            dismissProgress();
        }

    }
}
