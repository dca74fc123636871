/*
 * Callback for one image upload: success carries the item's position, its object and a small and a
 * big URL, and failure carries the image path with a hint and an error text.
 */
package com.pritetra.lib_base.base_mvp.listener;

/**
 * 图片上传的回调接口
 */
public interface OnImageUploadedListener<T> {
    void onSuccess(int position, T t, String smallUrl, String bigUrl);
    void onError(String imagePath, String hintMessage, String errorMessage);
}
