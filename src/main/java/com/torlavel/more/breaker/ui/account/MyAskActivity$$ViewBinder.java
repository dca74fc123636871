/*
 * Looks up the list, title, back image, pull-to-refresh view and empty layout by id, each
 * required, and stores them on the activity. unbind nulls all five fields. Only the back image
 * gets a listener, a debounced click that calls onViewClicked.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class MyAskActivity$$ViewBinder<T extends MyAskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_ask_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.my_ask_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Debouncing keeps rapid repeat taps on the back image from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
    target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.ptrView = null;
    target.vgEmpty = null;
  }
}
