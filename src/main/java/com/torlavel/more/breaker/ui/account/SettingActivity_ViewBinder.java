/*
 * Hands ButterKnife a SettingActivity_ViewBinding for each bind, so all view lookups for
 * SettingActivity run in that class's constructor.
 */
package com.torlavel.more.breaker.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivity_ViewBinding<>(target, finder, source);
  }
}
