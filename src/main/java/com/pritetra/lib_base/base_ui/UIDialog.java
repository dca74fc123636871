/*
 * Builds and shows dialogs tied to an Activity. One is a cancelable, indeterminate progress
 * dialog; the other is a title-less dialog with a transparent window around a caller's layout or
 * view, which can close itself after a delay. Each method returns the dialog even when the
 * Activity is finishing and it was never shown. Callers can therefore keep one reference and
 * dismiss it later without a null check.
 */
package com.pritetra.lib_base.base_ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 通用对话框
 */
public class UIDialog {

    /**
     * 显示一个等待对话框
     *
     * @return 已显示的对话框，页面已关闭时不显示
     */
    public static Dialog dialogProgress(Activity activity, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 用布局显示一个无标题、透明背景的对话框
     *
     * @see #dialogFromView(Activity, View, int, DialogInterface.OnDismissListener)
     */
    public static Dialog dialogFromView(Activity activity, int layoutId, int dismissSeconds, DialogInterface.OnDismissListener listener) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        return dialogFromView(activity, view, dismissSeconds, listener);
    }

    /**
     * 用 view 显示一个无标题、透明背景的对话框
     *
     * @param dismissSeconds 大于 0 时，对话框在这么多秒后自己关闭；0 时一直显示到被关闭
     * @param listener       关闭时的回调，可为 null
     * @return 已显示的对话框，页面已关闭时不显示
     */
    public static Dialog dialogFromView(Activity activity, View view, int dismissSeconds, DialogInterface.OnDismissListener listener) {
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnDismissListener(listener);
        // Returning here also skips the auto-dismiss timer, so nothing is posted for a dialog that
        // was never shown.
        if (activity.isFinishing()) {
            return dialog;
        }
        dialog.show();
        if (dismissSeconds > 0) {
            // Posts the timer on the content view's handler. With dismissSeconds 3 the dialog
            // closes after 3000 ms unless it was closed first, and the dismiss listener then fires
            // as it would on a manual close.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, dismissSeconds * 1000L);
        }
        return dialog;
    }
}
