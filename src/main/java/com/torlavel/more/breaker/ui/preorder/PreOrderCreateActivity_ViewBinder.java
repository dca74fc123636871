/*
 * Hands a PreOrderCreateActivity to PreOrderCreateActivity_ViewBinding, which wires its views and
 * click handlers and returns the Unbinder that undoes them.
 */
package com.torlavel.more.breaker.ui.preorder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreOrderCreateActivity_ViewBinder implements ViewBinder<PreOrderCreateActivity> {
  @Override public Unbinder bind(Finder finder, PreOrderCreateActivity target, Object source) {
    return new PreOrderCreateActivity_ViewBinding<>(target, finder, source);
  }
}
