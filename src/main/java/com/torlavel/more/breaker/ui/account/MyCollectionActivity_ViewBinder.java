/*
 * ButterKnife entry point for MyCollectionActivity: bind creates a
 * MyCollectionActivity_ViewBinding that looks up the views in source and assigns them to the
 * target.
 */
package com.torlavel.more.breaker.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectionActivity_ViewBinder implements ViewBinder<MyCollectionActivity> {
  @Override public Unbinder bind(Finder finder, MyCollectionActivity target, Object source) {
    return new com.torlavel.more.breaker.ui.account.MyCollectionActivity_ViewBinding<>(target, finder, source);
  }
}
