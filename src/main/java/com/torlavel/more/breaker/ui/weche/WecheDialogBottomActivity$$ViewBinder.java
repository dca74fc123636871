/*
 * Attaches the picker's list view to its field and sends clicks on the cancel button, the root
 * view and the title area to onViewClicked. Only the list view is stored in a field; the three
 * click targets just receive a listener that forwards the clicked view. unbind therefore clears
 * only lv.
 */
package com.torlavel.more.breaker.ui.weche;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class WecheDialogBottomActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.weche.WecheDialogBottomActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // With "method" alone in the description, the view gets a click listener but is not stored in
    // any field.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
