// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener (not on Maven Central).
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    /** The app's own update dialog; its views versionchecklib_version_dialog_commit and _cancel get the clicks. */
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
