/*
 * Downloads an image by URL through ImageLoaderPresenter via RxJavaUtil.threadLoad and writes it
 * as a JPEG under a zzcb folder in a public picture directory. It then registers the file with
 * MediaStore and shows a toast for success or failure. A single lazily created instance is shared.
 */
package com.pritetra.lib_base.base_utils;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.IOException;

public class ImageSaveUtil {
    private static ImageSaveUtil instance;

    public static ImageSaveUtil getInstance() {
        if (instance == null) {
            // The lock is taken only while the instance is still null, and the null test is
            // repeated inside it.
            synchronized (ImageSaveUtil.class) {
                if (instance == null) {
                    instance = new ImageSaveUtil();
                }
            }
        }

        return instance;
    }

    public void save(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // onBackGround supplies the bitmap and onLoadOver receives it; a null bitmap, or an error
        // passed to onLoadError, ends in the failure toast.
        RxJavaUtil.threadLoad(url, new RxJavaUtil.RxThreadLoadCallBack<Bitmap>() {
            @Override
            public Bitmap onBackGround() {
                return ImageLoaderPresenter.getInstance(UIUtils.getContext()).getImage(url, false);
            }

            @Override
            public void onLoadOver(Bitmap bitmap) {
                if (bitmap == null) {
                    UIUtils.showToastSafe("图片保存失败");
                    return;
                }

                // Hashing the URL together with the current time gives a new name on each save, so
                // saving the same URL twice keeps both files.
                String imgname = Md5Util.getMD5(url + System.currentTimeMillis()) + ".jpg";
                String mFilePath = getSystemImagePath();
                String imgPath = mFilePath + imgname;

                try {
                    FileUtil.saveBitmapToFile(mFilePath, bitmap, imgPath, true, 100);
                    // Inserting the path into MediaStore makes the saved file visible to gallery
                    // apps; a failure while writing or inserting shows the failure toast instead.
                    ContentValues values = new ContentValues(2);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.Images.Media.DATA, imgPath);
                    UIUtils.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    UIUtils.showToastSafe("图片已保存到手机");
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                    UIUtils.showToastSafe("图片保存失败");
                }

                try {
                    System.gc();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadError(Throwable e) {
                e.printStackTrace();
                UIUtils.showToastSafe("图片保存失败");
            }
        });
    }

    private String getSystemImagePath() {
        // SDK_INT above 7 selects Pictures, otherwise DCIM; both paths end with a slash so the
        // file name can be appended directly.
        if (Build.VERSION.SDK_INT > 7) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/zzcb/";
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +
                    "/zzcb/";
        }
    }
}
