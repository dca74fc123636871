/*
 * Extends the network callback with a success variant that carries extra string values next to the
 * bean.
 */
package com.pritetra.lib_base.base_mvp.listener;

/**
 * 网络请求的回调接口 添加附带属性的接口
 */
public interface OnNetLoadedPatchListener<T> extends OnNetLoadedListener{
    void onSuccess(int requestCode, T bean,String... s);

}
