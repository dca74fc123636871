/*
 * Binds the vehicle form's two edit fields and two buttons into the activity's fields. Clicks from
 * all four views go to onViewClicked through debouncing listeners. Each view is looked up by id
 * and cast to its field's type, and binding fails if a view is missing or of the wrong type.
 * unbind nulls every field that bind set.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class CarMsgDialog$$ViewBinder<T extends CarMsgDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The edit fields also get click listeners, but onViewClicked has no case for their ids, so
    // their clicks do nothing there.
    view = finder.findRequiredView(source, R.id.edt_car_long, "field 'edtCarLong' and method 'onViewClicked'");
    target.edtCarLong = finder.castView(view, R.id.edt_car_long, "field 'edtCarLong'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_car_age, "field 'edtCarAge' and method 'onViewClicked'");
    target.edtCarAge = finder.castView(view, R.id.edt_car_age, "field 'edtCarAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In onViewClicked, tv_ok1 closes the form with no result and tv_ok2 returns both values.
    view = finder.findRequiredView(source, R.id.tv_ok1, "field 'tvOk1' and method 'onViewClicked'");
    target.tvOk1 = finder.castView(view, R.id.tv_ok1, "field 'tvOk1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onViewClicked'");
    target.tvOk2 = finder.castView(view, R.id.tv_ok2, "field 'tvOk2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Every field assigned in bind is cleared here, so none may be used after unbind.
   */
  @Override
  public void unbind(T target) {
    target.edtCarLong = null;
    target.edtCarAge = null;
    target.tvOk1 = null;
    target.tvOk2 = null;
  }
}
