/*
 * Fills a CarDetailContentFragment's three view fields from its inflated layout and clears them
 * again.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torlavel.more.breaker.R;

public class CarDetailContentFragment$$ViewBinder<T extends com.torlavel.more.breaker.ui.fragment.CarDetailContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list field lv is bound to id_stickynavlayout_innerscrollview; each id is required, so a
    // layout lacking it fails at bind time.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'lv'");
    target.lv = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
    target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on the released views.
    target.lv = null;
    target.ptrView = null;
    target.vgEmpty = null;
  }
}
