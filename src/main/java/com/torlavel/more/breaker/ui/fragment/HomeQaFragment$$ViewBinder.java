/*
 * Binds the three views that HomeQaFragment reads into its fields. bind looks each one up by id in
 * the source, fails if it is absent, and casts it to the field's type. unbind sets the same three
 * fields back to null, so the fragment stops holding those views.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torlavel.more.breaker.R;

public class HomeQaFragment$$ViewBinder<T extends HomeQaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'lv'");
    target.lv = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
    target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.ptrView = null;
    target.vgEmpty = null;
  }
}
