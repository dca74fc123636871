/*
 * Checks whether files exist and writes a Bitmap as a JPEG, creating the target directory and
 * optionally removing an existing file first.
 */
package com.vdolrm.lrmutils.FileUtils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        // A null or empty path counts as missing instead of being turned into a File.
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /**
     * 以JPEG质量100保存图片，见{@link #saveBitmapToFile(String, Bitmap, String, boolean, int)}
     */
    public static boolean saveBitmapToFile(String dir, Bitmap bitmap, String fileName, boolean deleteOld) throws IOException {
        return saveBitmapToFile(dir, bitmap, fileName, deleteOld, 100);
    }

    /**
     * 把图片以JPEG保存到文件
     *
     * @param dir       所在目录，不存在时创建
     * @param fileName  文件名（相对dir）或完整路径
     * @param deleteOld 为true时先删除已有的同名文件
     * @param quality   JPEG质量0-100，超出范围不保存
     * @return 保存成功返回true；bitmap为null或quality超出范围返回false
     */
    public static boolean saveBitmapToFile(String dir, Bitmap bitmap, String fileName, boolean deleteOld, int quality) throws IOException {
        if (bitmap == null || quality < 0 || quality > 100) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            // The mkdirs result is not checked; if the folder still does not exist, opening the
            // stream throws FileNotFoundException to the caller.
            folder.mkdirs();
        }
        File file = new File(fileName);
        // An absolute fileName is used as it is, and dir is only created; a relative one is
        // resolved under dir, for example dir /sdcard/a and name b.jpg give /sdcard/a/b.jpg.
        if (!file.isAbsolute()) {
            file = new File(folder, fileName);
        }
        if (deleteOld && file.exists()) {
            file.delete();
        }
        // Opening the stream truncates an existing file even when deleteOld is false.
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // The stream is closed even when compress throws; an IOException from close reaches
            // the caller.
            out.close();
        }
    }
}
