/*
 * Builds MyP2PMessageActivity_ViewBinding for an activity, which wires its views and returns the
 * handle that later unbinds them.
 */
package com.torlavel.more.breaker.netease.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyP2PMessageActivity_ViewBinder implements ViewBinder<MyP2PMessageActivity> {
  @Override public Unbinder bind(Finder finder, MyP2PMessageActivity target, Object source) {
    return new MyP2PMessageActivity_ViewBinding<>(target, finder, source);
  }
}
