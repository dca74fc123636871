/*
 * Binds the tip dialog's title view and two button views into the activity's fields. Clicks on
 * both buttons go to its onClick through debouncing listeners. Each view must exist in the layout
 * and be castable to its field's type, or binding fails. unbind nulls all three fields, so the
 * activity stops holding the views.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class BeatCarTipDialog$$ViewBinder<T extends BeatCarTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The same view found here fills the tvOk1 field and is also the source of the clicks.
    view = finder.findRequiredView(source, R.id.tv_ok1, "field 'tvOk1' and method 'onClick'");
    target.tvOk1 = finder.castView(view, R.id.tv_ok1, "field 'tvOk1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onClick'");
    target.tvOk2 = finder.castView(view, R.id.tv_ok2, "field 'tvOk2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After unbind these fields are null, so code must not touch them until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvOk1 = null;
    target.tvOk2 = null;
  }
}
