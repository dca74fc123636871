/*
 * Keeps the Unbinder returned by each bind, keyed by its target, so unbind releases exactly that
 * target's bindings.
 */
package com.torlavel.more.breaker.ui.preorder;

import java.util.Map;
import java.util.WeakHashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * ButterKnife 7 looks only for a $$ViewBinder, so this hands bind and unbind on to the 8.x-style
 * PreOrderCreateActivity_ViewBinder beside it.
 */
public class PreOrderCreateActivity$$ViewBinder<T extends PreOrderCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Weak keys let a bound activity be garbage-collected even if unbind is never called for it.
   */
  private final Map<T, Unbinder> unbinders = new WeakHashMap<>();

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The old Finder is mapped to the new one by enum constant name, so both enums must use the
    // same names.
    unbinders.put(target, new PreOrderCreateActivity_ViewBinder().bind(Finder.valueOf(finder.name()), target, source));
  }

  @Override public void unbind(T target) {
    // Removing the entry before unbinding makes a second unbind of the same target do nothing.
    Unbinder unbinder = unbinders.remove(target);
    if (unbinder != null) unbinder.unbind();
  }
}
