/*
 * Returns the external storage root as an absolute path, and the platform path separator, for
 * building file paths.
 */
package com.vdolrm.lrmutils.FileUtils;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径工具
 */
public class StorageUtil {

    /**
     * 外部存储根目录
     */
    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 路径分隔符（斜线）
     */
    public static String getItalicLine() {
        return File.separator;
    }
}
