/*
 * Wires the activity's layout into AskTimesActivity: bind looks up nine views by id, casts each
 * into its matching field and attaches click handlers to three of them, all routed to
 * onViewClicked. unbind clears the same nine fields. bind must run after the layout is inflated,
 * because every lookup is required and fails when the id is missing from the source.
 */
package com.torlavel.more.breaker.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class AskTimesActivity$$ViewBinder<T extends AskTimesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field, so
    // the failure message points at the right one.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ask_times, "field 'tvAskTimes'");
    target.tvAskTimes = finder.castView(view, R.id.tv_ask_times, "field 'tvAskTimes'");
    view = finder.findRequiredView(source, R.id.tv_use_quan, "field 'tv_use_quan' and method 'onViewClicked'");
    target.tv_use_quan = finder.castView(view, R.id.tv_use_quan, "field 'tv_use_quan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ask_quan, "field 'rlAskQuan'");
    target.rlAskQuan = finder.castView(view, R.id.rl_ask_quan, "field 'rlAskQuan'");
    // The pay button shares onViewClicked with the back icon and tv_use_quan, and the switch there
    // tells the three apart by view id.
    view = finder.findRequiredView(source, R.id.btn_pay_wechat, "field 'btnPayWechat' and method 'onViewClicked'");
    target.btnPayWechat = finder.castView(view, R.id.btn_pay_wechat, "field 'btnPayWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_quan_des, "field 'tv_no_quan_des'");
    target.tv_no_quan_des = finder.castView(view, R.id.tv_no_quan_des, "field 'tv_no_quan_des'");
    view = finder.findRequiredView(source, R.id.quan_gridview, "field 'quanGridview'");
    target.quanGridview = finder.castView(view, R.id.quan_gridview, "field 'quanGridview'");
    view = finder.findRequiredView(source, R.id.ll_have_quan, "field 'll_have_quan'");
    target.ll_have_quan = finder.castView(view, R.id.ll_have_quan, "field 'll_have_quan'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the views be released with the activity, so this set must match the
    // fields assigned in bind.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.tvAskTimes = null;
    target.tv_use_quan = null;
    target.rlAskQuan = null;
    target.btnPayWechat = null;
    target.tv_no_quan_des = null;
    target.quanGridview = null;
    target.ll_have_quan = null;
  }
}
