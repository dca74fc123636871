/*
 * Binds the balance screen's views to the activity's fields and routes its clicks. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it; four of them
 * (title left, title right, tv_ok, vg_rule) also get a debouncing listener that forwards the view
 * to target.onViewClicked, which switches on the view id. unbind clears all nine fields again.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.torlavel.more.breaker.R;

public class MyWalletActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.account.wallet.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment is consumed by the cast and, where
    // there is one, the listener set right after it.
    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing from the layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // This view is both stored in a field and given a click handler, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onViewClicked'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMyMoney, lv, vgEmpty and ll_money_detail are only stored and get no listener.
    view = finder.findRequiredView(source, R.id.tv_my_money, "field 'tvMyMoney'");
    target.tvMyMoney = finder.castView(view, R.id.tv_my_money, "field 'tvMyMoney'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
    view = finder.findRequiredView(source, R.id.ll_money_detail, "field 'll_money_detail'");
    target.ll_money_detail = finder.castView(view, R.id.ll_money_detail, "field 'll_money_detail'");
    view = finder.findRequiredView(source, R.id.vg_rule, "field 'vg_rule' and method 'onViewClicked'");
    target.vg_rule = finder.castView(view, R.id.vg_rule, "field 'vg_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.tvMyMoney = null;
    target.tvOk = null;
    target.lv = null;
    target.vgEmpty = null;
    target.ll_money_detail = null;
    target.vg_rule = null;
  }
}
