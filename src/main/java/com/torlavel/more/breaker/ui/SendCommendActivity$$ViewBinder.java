/*
 * Binds the comment page's views onto its activity. It stores the comment input in the target's
 * field and gives four views one debounced click listener each, all forwarding to the same target
 * handler, which branches on the clicked view's id. Every lookup is required, so findRequiredView
 * throws if any of the five ids is missing from the source view tree. unbind clears only the
 * edit-text field.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class SendCommendActivity$$ViewBinder<T extends SendCommendActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_comment, "field 'edtComment'");
    target.edtComment = finder.castView(view, R.id.edt_comment, "field 'edtComment'");
    view = finder.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.imv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only edtComment is a bound field; the four click targets were never stored, so there is
   * nothing else to null.
   */
  @Override public void unbind(T target) {
    target.edtComment = null;
  }
}
