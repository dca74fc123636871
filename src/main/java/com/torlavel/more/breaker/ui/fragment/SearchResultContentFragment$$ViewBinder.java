/*
 * Connects a SearchResultContentFragment to its layout: bind finds the list, pull-to-refresh and
 * empty views by id in source and stores them in the fragment's fields, and unbind sets those
 * fields back to null, which is why the fragment checks ptrView and vgEmpty for null before using
 * them.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;

public class SearchResultContentFragment$$ViewBinder<T extends SearchResultContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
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
