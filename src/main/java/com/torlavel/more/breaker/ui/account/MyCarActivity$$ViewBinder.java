/*
 * Binds the car screen's views onto MyCarActivity's fields and sends clicks on the back icon and
 * the add button to its onViewClicked. bind finds each required view in the source by id, casts it
 * to the field's type and stores it in the target. unbind clears the same eight fields, so it only
 * makes sense after bind has run.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class MyCarActivity$$ViewBinder<T extends MyCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_car_suggest, "field 'tv_no_car_suggest'");
    target.tv_no_car_suggest = finder.castView(view, R.id.tv_no_car_suggest, "field 'tv_no_car_suggest'");
    view = finder.findRequiredView(source, R.id.tv_hava_car_suggest, "field 'tv_hava_car_suggest'");
    target.tv_hava_car_suggest = finder.castView(view, R.id.tv_hava_car_suggest, "field 'tv_hava_car_suggest'");
    // The back icon both fills its field and gets a debouncing click listener. The listener passes
    // the clicked view, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.tv_carNum, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.tv_no_car, "field 'tvNoCar'");
    target.tvNoCar = finder.castView(view, R.id.tv_no_car, "field 'tvNoCar'");
    view = finder.findRequiredView(source, R.id.listview_mycar, "field 'listviewMycar'");
    target.listviewMycar = finder.castView(view, R.id.listview_mycar, "field 'listviewMycar'");
    // The add button gets the same treatment: it is stored in its field and wired to the same
    // onViewClicked, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onViewClicked'");
    target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the target stops holding references to the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.tv_no_car_suggest = null;
    target.tv_hava_car_suggest = null;
    target.layoutTitleLeft = null;
    target.tvCarNum = null;
    target.tvNoCar = null;
    target.listviewMycar = null;
    target.btnAddCar = null;
  }
}
