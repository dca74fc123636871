/*
 * Binds four views of a ChooseCarListFragment to their fields and routes clicks on the iv_fabu
 * view to the fragment's onViewClicked. bind finds each required view by id, casts it and assigns
 * it, and the iv_fabu view also gets a click listener. unbind nulls all four fields but does not
 * remove that listener from the view.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class ChooseCarListFragment$$ViewBinder<T extends ChooseCarListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
    target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
    view = finder.findRequiredView(source, R.id.iv_fabu, "field 'iv_fabu' and method 'onViewClicked'");
    target.iv_fabu = finder.castView(view, R.id.iv_fabu, "field 'iv_fabu'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of clicks calls
    // onViewClicked once instead of opening several screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.ptrView = null;
    target.vgEmpty = null;
    target.iv_fabu = null;
  }
}
