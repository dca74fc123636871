package com.vdolrm.lrmutils;

import android.os.Environment;

/**
 * 工具库使用的目录
 */
public class Contant {
    /**
     * 文件缓存目录（以/结尾）
     */
    public static final String mulu_file_cache = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lrmutils/cache/file/";
}
