// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper: a message with one button.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class EasyAlertDialogHelper {
    public static AlertDialog showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                  CharSequence okText, boolean cancelable, final View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            // The listener gets null here, not the clicked button's view as in the
                            // UIKit.
                            listener.onClick(null);
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
