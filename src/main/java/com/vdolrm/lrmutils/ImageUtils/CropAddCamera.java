/*
 * Builds and launches intents for the system camera and the crop screen; a chain of of(),
 * asSquare() and start() configures one crop. The static lastOutput remembers the output Uri of
 * the latest start(), so getOutput() can still answer when the returned Intent carries no Uri. It
 * is shared by every instance and holds only the most recent crop.
 */
package com.vdolrm.lrmutils.ImageUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * 拍照和裁剪：拍照用系统相机，裁剪用系统的裁剪界面（com.android.camera.action.CROP）。
 * 裁剪结果在onActivityResult中以REQUEST_CROP返回：RESULT_OK时getOutput()取结果，结果码404时getError()取错误。
 */
public class CropAddCamera {
    private static final int REQUEST_CROP = 6709;
    private static final String EXTRA_ERROR = "error";

    /**
     * 最近一次裁剪的输出，裁剪界面没有在结果中带回输出地址时使用
     */
    private static Uri lastOutput;

    private final Uri source;
    private final Uri output;
    private boolean square;

    private CropAddCamera(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    /**
     * 打开系统相机拍照，照片写到output
     */
    public static void pickCameraImage(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags let the camera app write to a content Uri given as output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 裁剪source，结果写到output
     */
    public static CropAddCamera of(Uri source, Uri output) {
        return new CropAddCamera(source, output);
    }

    /**
     * 裁剪为正方形
     */
    public CropAddCamera asSquare() {
        square = true;
        return this;
    }

    /**
     * 打开裁剪界面，结果以REQUEST_CROP返回给activity；没有可用的裁剪界面时提示
     */
    public void start(Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (square) {
            // Without asSquare no aspect extras are sent.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the image is expected at output rather than
        // as bitmap data in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Stored before the launch, so it is set even when the launch fails.
        lastOutput = output;
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(activity, "裁剪功能不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 裁剪结果的地址
     */
    public static Uri getOutput(Intent result) {
        if (result != null) {
            // Lookup order: the EXTRA_OUTPUT extra, then the Intent's data Uri, then lastOutput.
            Uri uri = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (uri == null) {
                uri = result.getData();
            }
            if (uri != null) {
                return uri;
            }
        }
        // Null if start() has not been called since the process began, because lastOutput is
        // static and not saved anywhere.
        return lastOutput;
    }

    /**
     * 裁剪失败（结果码404）的原因，结果中没有带回时为"裁剪失败"
     */
    public static Throwable getError(Intent result) {
        // A missing extra gives a generic RuntimeException, so the result is never null.
        Throwable error = result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
        return error != null ? error : new RuntimeException("裁剪失败");
    }
}
