// Stand-in for cn.shikh.utils.UpdateVersionUtils (an unpublished update helper): downloads the new APK (params:
// url, target folder) off the main thread, shows its progress in a notification and opens the installer.
package cn.shikh.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateVersionUtils extends AsyncTask<String, Integer, File> {
    private static final String CHANNEL_ID = "update_version";
    private static final int NOTIFICATION_ID = 0x5544;
    private final Activity activity;
    private final String appName;
    private final int iconRes;
    private final NotificationManager notificationManager;

    public UpdateVersionUtils(Activity activity, String appName, int iconRes) {
        this.activity = activity;
        this.appName = appName;
        this.iconRes = iconRes;
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** params[0] the APK's URL, params[1] the folder to save it in; null when the download fails. */
    @Override
    protected File doInBackground(String... params) {
        String url = params[0];
        File apk = new File(params[1], appName + ".apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int total = connection.getContentLength();
            apk.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) publishProgress(lastPercent = percent);
                }
            }
            return apk;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(activity, CHANNEL_ID) : new Notification.Builder(activity);
        notificationManager.notify(NOTIFICATION_ID, builder.setSmallIcon(iconRes).setContentTitle(appName)
                .setContentText(values[0] + "%").setProgress(100, values[0], false).build());
    }

    @Override
    protected void onPostExecute(File apk) {
        notificationManager.cancel(NOTIFICATION_ID);
        if (apk == null) {
            Toast.makeText(activity, appName + "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(install);
        } catch (RuntimeException e) {
            // No installer, or file: URIs refused by the system: the APK stays in its folder.
            Toast.makeText(activity, appName + "已下载到 " + apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }
}
