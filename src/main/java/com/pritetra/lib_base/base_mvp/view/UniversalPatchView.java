/*
 * Extends BaseNetView with a showData that takes variable extra strings.
 */
package com.pritetra.lib_base.base_mvp.view;

import com.pritetra.lib_base.base_mvp.BaseNetView;

public interface UniversalPatchView<T>  extends BaseNetView<T> {

    void showData(int type, T data ,String... string);
}
