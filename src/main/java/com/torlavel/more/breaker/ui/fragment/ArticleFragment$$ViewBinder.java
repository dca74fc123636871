/*
 * Fills an ArticleFragment's four view fields from its inflated layout and clears them again.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torlavel.more.breaker.R;

public class ArticleFragment$$ViewBinder<T extends com.torlavel.more.breaker.ui.fragment.ArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as a required view, so a layout without it fails here; castView then
    // converts the view to the field's type.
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
    // Nulling the fields drops the fragment's hold on the released views.
    target.lv = null;
    target.ptrView = null;
    target.vgEmpty = null;
    target.iv_fabu = null;
  }
}
