/*
 * Returns an image file's pixel size as {width, height} by decoding only its bounds, without
 * loading pixels; an empty path or a missing file gives {0, 0}.
 */
package com.pritetra.lib_base.base_utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.vdolrm.lrmutils.FileUtils.FileUtil;

/**
 * 图片专用工具
 */
public class ImageUtilPatch {

    public static int[] getPicSize(String picPath) {
        int[] WH = new int[2];
        if (TextUtils.isEmpty(picPath)) {
            return WH;
        }
        if (!FileUtil.isFileExists(picPath)) {
            return WH;
        }

        //Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 只解码图片尺寸
        BitmapFactory.decodeFile(picPath, options);

        Log.e("lrm", "Bitmap Height == " + options.outHeight);
        Log.e("lrm", "Bitmap Width == " + options.outWidth);

        // If the file cannot be decoded, BitmapFactory sets both values to -1, and those are
        // returned as they are.
        WH[0] = options.outWidth;
        WH[1] = options.outHeight;
        return WH;
    }

}
