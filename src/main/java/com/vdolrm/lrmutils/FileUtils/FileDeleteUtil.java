/*
 * Deletes a file or a whole directory tree depth first: children go before their parent, because a
 * directory can only be removed once it is empty.
 */
package com.vdolrm.lrmutils.FileUtils;

import java.io.File;

/**
 * 文件删除工具
 */
public class FileDeleteUtil {

    /**
     * 删除文件，或连同内容删除文件夹；路径不存在时返回false
     */
    public static boolean DeleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Only the top entry's result is returned; a child that fails makes its parent's delete
        // fail too.
        return file.delete();
    }
}
