/*
 * Returns the "download" folder under Constant.mulu_root. mkdirs creates it, with any missing
 * parent folders, the first time it is needed.
 */
package com.torlavel.more.breaker.utils;

import com.pritetra.lib_base.base_utils.Constant;

import java.io.File;

/**
 * 应用文件目录
 */
public class FileUtil {

    /**
     * 安装包下载目录，不存在时创建
     */
    public static File getDownloadDir() {
        File dir = new File(Constant.mulu_root + "download/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
