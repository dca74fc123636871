/*
 * Binds the car detail screen's views into a CarDetailActivity through ButterKnife's Finder, and
 * clears them again on unbind. bind looks up each required view by resource id, casts it to the
 * field's declared type and stores it on the target. The two title icons and the submit button
 * also get debouncing click listeners that all forward to the target's single onViewClicked, which
 * tells them apart by view id. unbind nulls all twelve fields that bind set, so the activity keeps
 * no view references afterwards; the click listeners stay on the views.
 */
package com.torlavel.more.breaker.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.sticky.StickyNavLayoutV2;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.CustomTabLayout;

public class CarDetailActivity$$ViewBinder<T extends CarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is not found in source, and the description string names
    // the field in that failure; castView reuses the same string when the view is not of the
    // expected type.
    target.idStickynavlayoutTopview = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'"), R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.tabLayout = (CustomTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tabLayout'"), R.id.id_stickynavlayout_indicator, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'"), R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    target.viewHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_header, "field 'viewHeader'"), R.id.view_header, "field 'viewHeader'");
    target.stickynavlayout = (StickyNavLayoutV2) finder.castView((View) finder.findRequiredView(source, R.id.stickynavlayout, "field 'stickynavlayout'"), R.id.stickynavlayout, "field 'stickynavlayout'");
    target.layoutTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    // The view is kept in a local because it is used twice: once cast into layoutTitleLeft and
    // once to attach the click listener.
    View titleLeftView = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = (ImageView) finder.castView(titleLeftView, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener suppresses repeat clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked only once.
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View titleRightView = (View) finder.findRequiredView(source, R.id.layout_title_right_l, "field 'layoutTitleRightL' and method 'onViewClicked'");
    target.layoutTitleRightL = (ImageView) finder.castView(titleRightView, R.id.layout_title_right_l, "field 'layoutTitleRightL'");
    titleRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewRootTitle = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'"), R.id.view_root_title, "field 'viewRootTitle'");
    target.imvCar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imv_car_detail, "field 'imvCar'"), R.id.imv_car_detail, "field 'imvCar'");
    target.tvCarName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_carname, "field 'tvCarName'"), R.id.tv_carname, "field 'tvCarName'");
    target.vgEmpty = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'"), R.id.vg_empty, "field 'vgEmpty'");
    ((View) finder.findRequiredView(source, R.id.btn_summit, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.idStickynavlayoutTopview = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.viewHeader = null;
    target.stickynavlayout = null;
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRightL = null;
    target.viewRootTitle = null;
    target.imvCar = null;
    target.tvCarName = null;
    target.vgEmpty = null;
  }
}
