package com.vdolrm.lrmutils.OpenSourceUtils.net.http;

/**
 * 网络请求的回调，都在主线程调用。T为返回的JSON解析成的类型（由子类的泛型参数决定，String时不解析）。
 * 第一个参数url为请求时传入的标志(nextFlag)。
 */
public abstract class OSIHttpLoaderCallBack<T> {

    /**
     * 请求没有得到响应（无网络、超时、取消以外的IO错误等）
     */
    public abstract void onException(String url, Exception e);

    /**
     * 响应内容不能解析成T
     */
    public abstract void onErrorGsonException(String url, String response, Exception e);

    /**
     * 服务器返回了非2xx的HTTP状态
     */
    public abstract void onError(String url, String errorMsg);

    /**
     * 成功：strResponse为响应原文，response为解析后的对象
     */
    public abstract void onResponse(String url, String strResponse, T response);
}
