/*
 * Presenter contract that asks whether a file at a given path exists.
 */
package com.pritetra.lib_base.base_mvp;

/**
 * 检测file是否存在，不需要model
 */

public interface BaseFilePresenter {
    void checkFileExists(String filePath);
}
