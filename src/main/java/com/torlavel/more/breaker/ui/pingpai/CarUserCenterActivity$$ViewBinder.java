/*
 * Connects the car owner center layout to its activity. bind looks up eight views by id, stores
 * them in the target's fields, and wires the back button and the add-car button to onViewClicked.
 * unbind nulls the same eight fields.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.torlavel.more.breaker.R;

public class CarUserCenterActivity$$ViewBinder<T extends CarUserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout, and castView checks the field type,
   * so each field here is either set or bind throws. The quoted strings only label those failures.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Clicks pass through ButterKnife's debouncing listener, since onViewClicked in the activity
    // has no extra guard of its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_mycar, "field 'listviewMycar'");
    target.listviewMycar = finder.castView(view, R.id.listview_mycar, "field 'listviewMycar'");
    view = finder.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = finder.castView(view, R.id.tv_add_car, "field 'tvAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_vw_car, "field 'tv_no_vw_car'");
    target.tv_no_vw_car = finder.castView(view, R.id.tv_no_vw_car, "field 'tv_no_vw_car'");
    view = finder.findRequiredView(source, R.id.tv_no_booking, "field 'tv_no_booking'");
    target.tv_no_booking = finder.castView(view, R.id.tv_no_booking, "field 'tv_no_booking'");
    // The field type of tvNoCar is LinearLayout, so castView checks the view against that type.
    view = finder.findRequiredView(source, R.id.tv_no_car, "field 'tvNoCar'");
    target.tvNoCar = finder.castView(view, R.id.tv_no_car, "field 'tvNoCar'");
    view = finder.findRequiredView(source, R.id.listview_booking, "field 'listviewBooking'");
    target.listviewBooking = finder.castView(view, R.id.listview_booking, "field 'listviewBooking'");
  }

  /**
   * Clears the fields bind set; the adapters set on the lists are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.listviewMycar = null;
    target.tvAddCar = null;
    target.tv_no_vw_car = null;
    target.tv_no_booking = null;
    target.tvNoCar = null;
    target.listviewBooking = null;
  }
}
