/*
 * Binds three views of a CarDetailQaFragment to its fields. bind looks up each id in the source,
 * casts the view to the field's type and assigns it. unbind sets the same three fields back to
 * null, so the fragment holds no views after unbinding.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torlavel.more.breaker.R;

public class CarDetailQaFragment$$ViewBinder<T extends CarDetailQaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'lv'");
    target.lv = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
    target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.ptrView = null;
    target.vgEmpty = null;
  }
}
