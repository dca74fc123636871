/*
 * Hands ButterKnife a ProfileFragment_ViewBinding for each bind, so all view lookups for
 * ProfileFragment run in that class's constructor.
 */
package com.torlavel.more.breaker.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
  @Override public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
    return new ProfileFragment_ViewBinding<>(target, finder, source);
  }
}
