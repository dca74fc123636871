package com.vdolrm.lrmutils.OpenSourceUtils.net.download;

/**
 * 下载/上传的回调，都在主线程调用。上传时T为返回的JSON解析成的类型；下载时T为String（保存的文件路径）
 */
public abstract class OSIHttpDownloadCallBack<T> {

    /**
     * 进度：已传输current字节，共total字节（未知时为-1），isLoading为是否还未传完
     */
    public abstract void onLoading(long current, long total, boolean isLoading);

    /**
     * 请求没有得到响应、读写文件出错或响应不能解析
     */
    public abstract void onException(String url, Exception e);

    /**
     * 服务器返回了非2xx的HTTP状态
     */
    public abstract void onError(String url, String errorMsg);

    /**
     * 完成：下载时second为HTTP状态码、response为文件路径；上传时second为响应原文、response为解析后的对象
     */
    public abstract void onResponse(String url, String second, T response);
}
