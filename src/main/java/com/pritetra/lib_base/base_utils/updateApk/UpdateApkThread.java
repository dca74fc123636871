/*
 * Downloads an APK on its own thread. It opens a connection to downloadUrl, streams the body into
 * dir/name in 8 KB chunks, then starts an ACTION_VIEW intent typed as an APK so the system
 * installer opens. Any I/O or runtime failure is logged and the partial file is deleted. The
 * connection is disconnected in every case.
 */
package com.pritetra.lib_base.base_utils.updateApk;

import android.content.Context;
import android.content.Intent;

import com.pritetra.lib_base.base_utils.MyLogV2;
import com.torlavel.common.FileUriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本的 apk 到 dir/name，下载完成后打开系统安装界面
 */
public class UpdateApkThread extends Thread {
    private final String downloadUrl;
    private final String dir;
    private final String name;
    private final Context context;

    /**
     * @param dir 目录，以分隔符结尾
     */
    public UpdateApkThread(String downloadUrl, String dir, String name, Context context) {
        this.downloadUrl = downloadUrl;
        this.dir = dir;
        this.name = name;
        // Keeps the application context rather than the caller's; starting an activity from it
        // needs NEW_TASK, which install adds.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // new File(dir, name) inserts a separator itself when dir lacks one.
        File apk = new File(dir, name);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // Allows 10 s to connect and 30 s between reads; a stalled download ends in
            // SocketTimeoutException, an IOException caught below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // HttpURLConnection throws IOException here for error statuses such as 404, so an
            // error body is never written into the APK file.
            InputStream in = connection.getInputStream();
            // Any existing file at this path is overwritten.
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Both streams are closed before install, so the file is complete when the
                // installer reads it.
                out.close();
                in.close();
            }
            MyLogV2.d_download("apk 下载完成 " + apk.getAbsolutePath());
            install(apk);
        } catch (IOException | RuntimeException e) {
            MyLogV2.e_download("apk 下载失败 " + downloadUrl + " e=" + e.getMessage());
            // Removes whatever was written so that no truncated file is left at this path.
            apk.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FileUriUtils receives the intent along with the file when producing the URI.
        intent.setDataAndType(FileUriUtils.getFileUri(context, apk, intent), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
