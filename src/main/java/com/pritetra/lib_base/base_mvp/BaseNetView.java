/*
 * View contract that displays either typed data with a response code or an error string.
 */
package com.pritetra.lib_base.base_mvp;

public interface BaseNetView<T> {
    void showData(int netResponseCode, T t);
    void showError(String errorStr);
}
