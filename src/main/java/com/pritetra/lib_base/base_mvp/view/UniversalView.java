/*
 * Adds no members of its own to BaseNetView.
 */
package com.pritetra.lib_base.base_mvp.view;

import com.pritetra.lib_base.base_mvp.BaseNetView;

public interface UniversalView<T>  extends BaseNetView<T> {
}
