/*
 * Writes the bundled img_upload drawable to a fixed PNG file in the cache directory and hands out
 * that file's path, creating the file on demand. getPhotoPicPath checks whether the file exists
 * and, if not, calls savePhotoPic. savePhotoPic first builds the directory chain with
 * ensureCacheDirs and then encodes the bitmap through saveBitmap. The path is returned even when
 * saving fails.
 */
package com.torlavel.more.breaker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pritetra.lib_base.base_utils.Constant;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoPicCache {


    private static final String PHOTO_FILE_NAME = "addPhotoPic.png";

    /**
     * The directory is joined to the file name by plain string concatenation, so the constant must
     * end with a separator for the file to land inside it.
     */
    private static final String CACHE_DIR = Constant.mulu_file_cache;

    public static boolean savePhotoPic() {
        ensureCacheDirs();
        Bitmap bitmap = BitmapFactory.decodeResource(UIUtils.getResources(), R.drawable.img_upload);

        boolean isSaved = false;
        try {
            // With deleteOld false, saveBitmap joins CACHE_DIR and the file name. Quality 100
            // passes the 0 to 100 check, and PNG encoding is lossless anyway.
            isSaved = saveBitmap(CACHE_DIR, bitmap, PHOTO_FILE_NAME, false, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSaved;
    }

    public static String getPhotoPicPath() {
        String photoPicPath = CACHE_DIR + PHOTO_FILE_NAME;
        if (!FileUtil.isFileExists(photoPicPath)) {
            savePhotoPic();
        }
        return photoPicPath;
    }

    /**
     * mkdir creates only the last path element, so the directories are made parent before child;
     * reordering these checks could leave a child without its parent.
     */
    public static void ensureCacheDirs() {
        File root = new File(Constant.mulu_root);
        if (!root.exists()) {
            root.mkdir();
        }
        File rootlrm = new File(Constant.mulu_lrmutils);
        if (!rootlrm.exists()) {
            rootlrm.mkdir();
        }
        File lrmCache = new File(Constant.mulu_lrmutils_cache);
        if (!lrmCache.exists()) {
            lrmCache.mkdir();
        }
        File floder = new File(Constant.mulu_file_cache);
        if (!floder.exists()) {
            floder.mkdir();
        }
        try {
            // A .nomedia file keeps media scanners from indexing the cached images. createNewFile
            // returns false when the file already exists, and that is only logged.
            File nomedia = new File(Constant.mulu_file_cache, ".nomedia");
            boolean bb = nomedia.createNewFile();
            MyLog.d("lrm", "bb=" + bb);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private static boolean saveBitmap(String path, Bitmap bm, String name, final boolean deleteOld, int quality) throws IOException {
        // A quality outside 0 to 100 returns false before anything touches the disk.
        if (quality < 0 || quality > 100)
            return false;
        File filePath = new File(path);
        if (!filePath.exists()){
            filePath.mkdir();
        }
        File jpegFile;
        // When deleteOld is true, name is taken as the complete file path and path is used only
        // for the directory check above.
        if (deleteOld)
            jpegFile = new File(name);
        else
            jpegFile = new File(path + name);

        if (jpegFile != null) {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(jpegFile));
            if (bos != null && bm != null) {
                // Returns true only after the PNG has been compressed into the stream, flushed and
                // closed; a null bitmap gives false.
                bm.compress(Bitmap.CompressFormat.PNG, quality, bos);
                bos.flush();
                bos.close();
                return true;
            }
        }
        return false;
    }
}
