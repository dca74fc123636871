// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.v2.ui.UIActivity (not on Maven Central): the see-through activity that shows
// a mission's dialog. Commit downloads the APK (and opens the installer when done); cancel closes it, telling the
// ForceUpdateListener when one is set.
package com.allenliu.versionchecklib.v2.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;

public class UIActivity extends Activity {
    public static DownloadBuilder mission;
    public static long downloadId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DownloadBuilder builder = mission;
        if (builder == null) {
            finish();
            return;
        }
        Dialog dialog = builder.customVersionDialogListener.getCustomVersionDialog(this, builder.uiData);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
        final Dialog shown = dialog;
        View commit = find(dialog, "versionchecklib_version_dialog_commit");
        View cancel = find(dialog, "versionchecklib_version_dialog_cancel");
        if (commit != null) commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(builder);
                shown.dismiss();
            }
        });
        if (cancel != null) cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.forceUpdateListener != null) builder.forceUpdateListener.onShouldForceUpdate();
                shown.dismiss();
            }
        });
    }

    private View find(Dialog dialog, String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? dialog.findViewById(id) : null;
    }

    /**
     * This stub downloads the APK through the system DownloadManager, while AllenVersionChecker
     * downloads it with its own HTTP downloader.
     */
    private void download(DownloadBuilder builder) {
        final Context app = getApplicationContext();
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(Uri.parse(builder.uiData.getDownloadUrl()));
        } catch (RuntimeException e) {
            Toast.makeText(app, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(builder.showNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_VISIBLE);
        downloadId = manager.enqueue(request);
        BroadcastReceiver done = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) return;
                app.unregisterReceiver(this);
                downloadId = -1;
                Uri apk = manager.getUriForDownloadedFile(id);
                if (apk == null) {
                    Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                app.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(done, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(done, filter);
        }
    }
}
