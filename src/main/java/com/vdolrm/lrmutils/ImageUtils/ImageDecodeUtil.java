/*
 * Decodes an image file in two passes: a bounds-only pass reads its size, then the real decode
 * uses a power-of-two sample size.
 */
package com.vdolrm.lrmutils.ImageUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片解码工具
 */
public class ImageDecodeUtil {

    /**
     * 按2的倍数缩小解码，使宽高都不超过maxSize（不放大）；文件不可解码时返回null
     */
    public static Bitmap decodeBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: 4000x3000 with maxSize 1000 gives 4000 at 1, 2000 at 2 and 1000 at 4, so
        // sampleSize is 4 and the result is 1000x750. A maxSize of 0 or less keeps full size; an
        // unreadable file leaves outWidth and outHeight at -1, so the loop stops at 1.
        while (maxSize > 0 && (options.outWidth / sampleSize > maxSize || options.outHeight / sampleSize > maxSize)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
