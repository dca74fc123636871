// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.common.ui.dialog.DialogMaker: the one progress dialog at a time.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogMaker {
    private static ProgressDialog progressDialog;

    public static Dialog showProgressDialog(Context context, String title, String message, boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        progressDialog = null;
    }
}
