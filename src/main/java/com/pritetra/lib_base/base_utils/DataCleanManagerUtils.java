/*
 * Measures and clears cache folders. The public methods pick directories under the app's cache
 * dirs, getFolderSize walks them recursively to a byte total, and getFormatSize turns that total
 * into a short text with one of five units. Cleaning removes only the contents, so the
 * picasso-cache folder itself stays in place.
 */
package com.pritetra.lib_base.base_utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理
 */
public class DataCleanManagerUtils {
    /**
     * Picasso 的磁盘缓存目录(在应用的缓存目录下)
     */
    private static final String PICASSO_CACHE = "picasso-cache";

    /**
     * @return 应用缓存目录(内部与外部)的大小，如 "1.25MB"
     */
    public static String countCache(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize then counts it as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * @return 图片缓存的大小，如 "1.25MB"
     */
    public static String countPicassoCache(Context context) {
        return getFormatSize(getFolderSize(new File(context.getCacheDir(), PICASSO_CACHE)));
    }

    /**
     * 清除图片缓存
     */
    public static void cleanPicassoCache(Context context) {
        deleteFolderFile(new File(context.getCacheDir(), PICASSO_CACHE));
    }

    /**
     * Sums file lengths depth-first. A null or missing path counts 0, and a directory whose
     * listFiles returns null, such as an unreadable one, adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有文件，目录本身保留
     */
    private static void deleteFolderFile(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Directories are emptied first because File.delete fails on a directory that still
            // has entries.
            if (f.isDirectory()) {
                deleteFolderFile(f);
            }
            f.delete();
        }
    }

    /**
     * Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 1310720
     * bytes becomes 1280 and then 1.25, which gives "1.25MB", while 512 stays in bytes and prints
     * as "512B" with no decimals.
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
