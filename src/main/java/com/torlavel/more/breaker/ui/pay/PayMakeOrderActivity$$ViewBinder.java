/*
 * Wires the pay screen's layout to its activity. bind looks up each required view in source, casts
 * it into the matching field of target, and attaches debounced click listeners that all forward to
 * target.onViewClicked; unbind later nulls those fields.
 */
package com.torlavel.more.breaker.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class PayMakeOrderActivity$$ViewBinder<T extends PayMakeOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call names the field or method in its description string, which
   * ButterKnife uses in the error it raises when that id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The back arrow is both stored in a field and given a click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_fail_des, "field 'tvPayFailDes'");
    target.tvPayFailDes = finder.castView(view, R.id.tv_pay_fail_des, "field 'tvPayFailDes'");
    view = finder.findRequiredView(source, R.id.tv_pay_success_des, "field 'tvPaySuccessDes'");
    target.tvPaySuccessDes = finder.castView(view, R.id.tv_pay_success_des, "field 'tvPaySuccessDes'");
    view = finder.findRequiredView(source, R.id.vg_info, "field 'vgInfo'");
    target.vgInfo = finder.castView(view, R.id.vg_info, "field 'vgInfo'");
    view = finder.findRequiredView(source, R.id.vg_suc, "field 'vgSuc'");
    target.vgSuc = finder.castView(view, R.id.vg_suc, "field 'vgSuc'");
    view = finder.findRequiredView(source, R.id.vg_fail, "field 'vgFail'");
    target.vgFail = finder.castView(view, R.id.vg_fail, "field 'vgFail'");
    // The two back buttons have no fields; they are looked up only to attach the same click
    // handler.
    view = finder.findRequiredView(source, R.id.tv_back2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.tvMoney = null;
    target.tvPayFailDes = null;
    target.tvPaySuccessDes = null;
    target.vgInfo = null;
    target.vgSuc = null;
    target.vgFail = null;
  }
}
