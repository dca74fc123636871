package com.vdolrm.lrmutils;

import android.os.Environment;

/**
 * 工具库使用的目录
 */
public class Contant {
    /**
     * 文件缓存目录（以/结尾），与应用的Constant.mulu_file_cache是同一目录，应用启动时创建
     */
    public static final String mulu_file_cache = Environment.getExternalStorageDirectory().getAbsolutePath() + "/breaker/lrmutils/cache/file/";
}
