/*
 * Wires the agreement screen's two buttons and two links to the activity's one click handler. bind
 * finds each view by resource id in source and attaches a debouncing listener that passes the
 * tapped view to onViewClicked. findRequiredView fails if an id is missing from the layout. No
 * fields are assigned, so unbind has nothing to clear.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class AgreementDialog$$ViewBinder<T extends AgreementDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target method and appears in the error raised when the id
    // is absent.
    view = finder.findRequiredView(source, R.id.tv_ok1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view = finder.findRequiredView(source, R.id.tv_ok2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
