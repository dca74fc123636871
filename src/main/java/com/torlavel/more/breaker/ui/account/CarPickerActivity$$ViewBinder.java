/*
 * Looks up each view that CarPickerActivity needs from the given source by resource id and stores
 * it in the matching field of the activity. It also attaches click handlers to the five clickable
 * views, and each handler forwards to the activity's onViewClicked. unbind clears the same sixteen
 * fields that bind sets, so the activity stops holding view references. bind must run before any
 * code reads those fields.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.GeneralListView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.SideBar;

/**
 * T is bounded by CarPickerActivity so the fields can be assigned directly on the target; those
 * fields are package-visible, which is why this class sits in the same package.
 */
public class CarPickerActivity$$ViewBinder<T extends CarPickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then casts it to
    // the declared type of the field.
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is not in the
    // layout, so a missing view stops binding here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and the method because this view is needed for the
    // field and also for the click handler attached just below.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap reaches
    // onViewClicked once; the handler captures target, which is why that parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right_r, "field 'layoutTitleRightR' and method 'onViewClicked'");
    target.layoutTitleRightR = finder.castView(view, R.id.layout_title_right_r, "field 'layoutTitleRightR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list, sidebar and popup text get no listeners here; the activity wires them itself in
    // init.
    view = finder.findRequiredView(source, R.id.car_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.car_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tv_dialog'");
    target.tv_dialog = finder.castView(view, R.id.tv_dialog, "field 'tv_dialog'");
    view = finder.findRequiredView(source, R.id.iv_car1, "field 'ivCar1'");
    target.ivCar1 = finder.castView(view, R.id.iv_car1, "field 'ivCar1'");
    view = finder.findRequiredView(source, R.id.tv_car1, "field 'tvCar1'");
    target.tvCar1 = finder.castView(view, R.id.tv_car1, "field 'tvCar1'");
    view = finder.findRequiredView(source, R.id.iv_car2, "field 'ivCar2'");
    target.ivCar2 = finder.castView(view, R.id.iv_car2, "field 'ivCar2'");
    view = finder.findRequiredView(source, R.id.tv_car2, "field 'tvCar2'");
    target.tvCar2 = finder.castView(view, R.id.tv_car2, "field 'tvCar2'");
    view = finder.findRequiredView(source, R.id.iv_car3, "field 'ivCar3'");
    target.ivCar3 = finder.castView(view, R.id.iv_car3, "field 'ivCar3'");
    view = finder.findRequiredView(source, R.id.tv_car3, "field 'tvCar3'");
    target.tvCar3 = finder.castView(view, R.id.tv_car3, "field 'tvCar3'");
    view = finder.findRequiredView(source, R.id.tv_no_car, "field 'tv_no_car'");
    target.tv_no_car = finder.castView(view, R.id.tv_no_car, "field 'tv_no_car'");
    // Each of the three saved-car rows passes its own view, and onViewClicked tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.ll_car1, "field 'llCar1' and method 'onViewClicked'");
    target.llCar1 = finder.castView(view, R.id.ll_car1, "field 'llCar1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_car2, "field 'llCar2' and method 'onViewClicked'");
    target.llCar2 = finder.castView(view, R.id.ll_car2, "field 'llCar2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_car3, "field 'llCar3' and method 'onViewClicked'");
    target.llCar3 = finder.castView(view, R.id.ll_car3, "field 'llCar3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released once the layout is gone; any later use
    // of these fields dereferences null.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRightR = null;
    target.listView = null;
    target.sidebar = null;
    target.tv_dialog = null;
    target.ivCar1 = null;
    target.tvCar1 = null;
    target.ivCar2 = null;
    target.tvCar2 = null;
    target.ivCar3 = null;
    target.tvCar3 = null;
    target.tv_no_car = null;
    target.llCar1 = null;
    target.llCar2 = null;
    target.llCar3 = null;
  }
}
