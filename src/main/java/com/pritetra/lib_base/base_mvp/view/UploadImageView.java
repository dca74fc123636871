/*
 * Upload callbacks that return the image name and path with each result or error.
 */
package com.pritetra.lib_base.base_mvp.view;

import com.pritetra.lib_base.base_mvp.BaseNetView;

public interface UploadImageView<T> extends BaseNetView<T> {
    void showData(int type, T data, String imgName, String imgPath);

    void showError(String error, String imgName, String imgPath);
}
