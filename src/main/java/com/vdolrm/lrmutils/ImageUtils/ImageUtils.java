/*
 * Turns a photo's EXIF orientation tag into a clockwise rotation angle and rotates a Bitmap by an
 * angle, so callers read the angle from the file and then rotate the decoded image.
 */
package com.vdolrm.lrmutils.ImageUtils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片旋转工具
 */
public class ImageUtils {

    /**
     * 读取照片Exif中的拍摄方向，返回需要旋转的角度0、90、180或270；读不出时返回0
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag counts as ORIENTATION_NORMAL; mirrored and transposed values also fall
            // to the default and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把图片顺时针旋转angle度，返回新图片；bitmap为null时返回null
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For 90 or 270 the width and height swap, for example 400x300 becomes 300x400; filter
        // true smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
