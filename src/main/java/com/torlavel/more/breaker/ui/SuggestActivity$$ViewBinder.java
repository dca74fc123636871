/*
 * Binds the suggestion page: the close icon and the OK text are stored in fields and also get
 * debounced click listeners that forward to onViewClicked. The two tag grids are bound as fields
 * only, since their item clicks are set up by the activity itself. All four ids are required, so
 * findRequiredView throws if one is missing. unbind nulls all four fields.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.InnerGridView;
import com.torlavel.more.breaker.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The same view object that was just cast into the field receives the listener, so field and
    // click target are always the one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_use_car, "field 'gvUseCar'");
    target.gvUseCar = finder.castView(view, R.id.gv_use_car, "field 'gvUseCar'");
    view = finder.findRequiredView(source, R.id.gv_car_bad, "field 'gvCarBad'");
    target.gvCarBad = finder.castView(view, R.id.gv_car_bad, "field 'gvCarBad'");
  }

  @Override public void unbind(T target) {
    target.ivClose = null;
    target.tvOk = null;
    target.gvUseCar = null;
    target.gvCarBad = null;
  }
}
