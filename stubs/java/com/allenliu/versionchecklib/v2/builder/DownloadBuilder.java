// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.v2.builder.DownloadBuilder (not on Maven Central): one update mission:
// its dialog, then the APK download through the system DownloadManager and the installer. The system's
// download notification stands in for the library's downloading dialog.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.content.Intent;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.ui.UIActivity;

public class DownloadBuilder {
    public final UIData uiData;
    public boolean showNotification = true;
    public ForceUpdateListener forceUpdateListener;
    public CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public DownloadBuilder setNewestVersionCode(Integer versionCode) {
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    /** Opens the update dialog in its own activity. */
    public void executeMission(Context context) {
        UIActivity.mission = this;
        context.startActivity(new Intent(context, UIActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
