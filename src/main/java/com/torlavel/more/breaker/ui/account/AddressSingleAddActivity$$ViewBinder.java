/*
 * Binds the single-field edit screen's views into an AddressSingleAddActivity. bind finds and
 * casts each required view by id and gives the back, clear and confirm views a debouncing click
 * listener that calls onViewClicked. unbind nulls the five fields again.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class AddressSingleAddActivity$$ViewBinder<T extends AddressSingleAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text field gets no listener; its content is read in onViewClicked.
    view = finder.findRequiredView(source, R.id.edt_text, "field 'edtText'");
    target.edtText = finder.castView(view, R.id.edt_text, "field 'edtText'");
    // The description names both the field and the method because this view is also wired for
    // clicks.
    view = finder.findRequiredView(source, R.id.imv_clear, "field 'imvClear' and method 'onViewClicked'");
    target.imvClear = finder.castView(view, R.id.imv_clear, "field 'imvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.edtText = null;
    target.imvClear = null;
    target.tvOk = null;
  }
}
