/*
 * ButterKnife entry point for MyCommentActivity: bind wraps target and source in a
 * MyCommentActivity_ViewBinding, which does the view lookups.
 */
package com.torlavel.more.breaker.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCommentActivity_ViewBinder implements ViewBinder<MyCommentActivity> {
  @Override public Unbinder bind(Finder finder, MyCommentActivity target, Object source) {
    return new com.torlavel.more.breaker.ui.account.MyCommentActivity_ViewBinding<>(target, finder, source);
  }
}
