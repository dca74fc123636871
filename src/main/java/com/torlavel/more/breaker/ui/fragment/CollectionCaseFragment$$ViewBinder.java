/*
 * Wires CollectionCaseFragment's four view fields to views in the inflated layout: bind finds each
 * required id in source, casts it to the field's declared type and assigns it, so a layout missing
 * any of these ids fails at bind time. unbind nulls the same four fields so the fragment no longer
 * holds those views.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torlavel.more.breaker.R;

public class CollectionCaseFragment$$ViewBinder<T extends CollectionCaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
    target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
    view = finder.findRequiredView(source, R.id.iv_fabu, "field 'iv_fabu'");
    target.iv_fabu = finder.castView(view, R.id.iv_fabu, "field 'iv_fabu'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.ptrView = null;
    target.vgEmpty = null;
    target.iv_fabu = null;
  }
}
