package com.torlavel.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    /**
     *
     * @param context
     * @param file
     * @param intent 7.0以上要动态设置flag权限，否则系统拍照可能不能正确获取文件，相册则拿不到。这里可以调用这个方法
     *               {@link FileUriUtils#grantUriPermissionFlags(Intent)}
     * @return
     */
    public static Uri getFileUri(Context context, File file, Intent intent) {
        if (Build.VERSION.SDK_INT > 23) {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // This authority must match the provider declared in the manifest, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".generic.file.provider", file);
        }
        return Uri.fromFile(file);
    }

    public static void grantUriPermissionFlags(Intent intent) {
        if (Build.VERSION.SDK_INT > 23) {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
