/*
 * Wires CodeActivity's views to the layout: bind looks up each required view by id, stores it in
 * the matching field of the target, and routes clicks on the back icon and the resend timer label
 * to the target's onViewClicked, while unbind clears those fields again.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.SecurityCodeView;

public class CodeActivity$$ViewBinder<T extends CodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so every listed view must
   * exist; the debouncing listeners drop rapid repeat clicks before they reach onViewClicked.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_after_time, "field 'tvAfterTime'");
    target.tvAfterTime = finder.castView(view, R.id.tv_after_time, "field 'tvAfterTime'");
    view = finder.findRequiredView(source, R.id.edit_security_code, "field 'editSecurityCode'");
    target.editSecurityCode = finder.castView(view, R.id.edit_security_code, "field 'editSecurityCode'");
  }

  /**
   * Nulling the fields is what the activity's null checks on tvTime rely on once the views are
   * released.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvAfterTime = null;
    target.editSecurityCode = null;
  }
}
