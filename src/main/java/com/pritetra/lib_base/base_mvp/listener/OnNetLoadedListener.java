/*
 * Generic result callback for a network request: success with a request code and bean, or an error
 * message.
 */
package com.pritetra.lib_base.base_mvp.listener;

/**
 * 网络请求的回调接口
 */
public interface OnNetLoadedListener<T> {
    void onSuccess(int requestCode, T bean);
    void onError(String errorMessage);
}
