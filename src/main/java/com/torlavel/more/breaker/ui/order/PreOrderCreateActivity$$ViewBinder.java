/*
 * Connects a PreOrderCreateActivity's views to its fields and click handler through ButterKnife's
 * Finder. bind looks up each view by resource id with findRequiredView, which fails when a view is
 * missing. It casts the view into the matching target field, and for eight ids it adds a
 * debouncing listener that forwards the tap to target.onViewClicked. unbind nulls the same fields
 * so the activity stops holding those views. bind must run after the activity's layout is set, and
 * unbind only after bind.
 */
package com.torlavel.more.breaker.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * The type parameter lets one binder serve PreOrderCreateActivity and any subclass of it, because
 * every write goes through the target's package-visible fields rather than through a fixed class.
 */
public class PreOrderCreateActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.order.PreOrderCreateActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object searched for the ids. The string passed with each id only names the field
   * or method in the error raised when a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below applies to the
    // view found by the lookup just before it.
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled. The activity then applies its own FastClickGuard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only found and cast. A wrong view type in the layout fails
    // here rather than later in the activity.
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_tiwen_num, "field 'tvTiwenNum'");
    target.tvTiwenNum = finder.castView(view, R.id.tv_tiwen_num, "field 'tvTiwenNum'");
    view = finder.findRequiredView(source, R.id.layout_title_right_l, "field 'layoutTitleRightL'");
    target.layoutTitleRightL = finder.castView(view, R.id.layout_title_right_l, "field 'layoutTitleRightL'");
    view = finder.findRequiredView(source, R.id.layout_title_right_r, "field 'layoutTitleRightR'");
    target.layoutTitleRightR = finder.castView(view, R.id.layout_title_right_r, "field 'layoutTitleRightR'");
    // Opens the voucher dialog via onViewClicked. Both the field and the handler are bound, as the
    // error text shows.
    view = finder.findRequiredView(source, R.id.iv_tiwen_quan, "field 'iv_tiwen_quan' and method 'onViewClicked'");
    target.iv_tiwen_quan = finder.castView(view, R.id.iv_tiwen_quan, "field 'iv_tiwen_quan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_car, "field 'menuCar' and method 'onViewClicked'");
    target.menuCar = finder.castView(view, R.id.menu_car, "field 'menuCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_problem, "field 'etProblem'");
    target.etProblem = finder.castView(view, R.id.et_problem, "field 'etProblem'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.btn_submit2, "field 'btnSubmit2' and method 'onViewClicked'");
    target.btnSubmit2 = finder.castView(view, R.id.btn_submit2, "field 'btnSubmit2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ask_fixer, "field 'll_ask_fixer'");
    target.ll_ask_fixer = finder.castView(view, R.id.ll_ask_fixer, "field 'll_ask_fixer'");
    view = finder.findRequiredView(source, R.id.hsv_ask_fixer, "field 'hsv_ask_fixer'");
    target.hsv_ask_fixer = finder.castView(view, R.id.hsv_ask_fixer, "field 'hsv_ask_fixer'");
    view = finder.findRequiredView(source, R.id.fixer_gridview, "field 'fixer_gridview'");
    target.fixer_gridview = finder.castView(view, R.id.fixer_gridview, "field 'fixer_gridview'");
    // The thumbnail view is both a field, so the activity can show or hide it, and a click target
    // that opens the full-size viewer.
    view = finder.findRequiredView(source, R.id.iv_ask_img, "field 'ivAskImg' and method 'onViewClicked'");
    target.ivAskImg = finder.castView(view, R.id.iv_ask_img, "field 'ivAskImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close_img, "field 'iv_close_img' and method 'onViewClicked'");
    target.iv_close_img = finder.castView(view, R.id.iv_close_img, "field 'iv_close_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = finder.castView(view, R.id.body, "field 'body'");
    view = finder.findRequiredView(source, R.id.vg_ask_detail, "field 'vg_ask_detail'");
    target.vg_ask_detail = finder.castView(view, R.id.vg_ask_detail, "field 'vg_ask_detail'");
    view = finder.findRequiredView(source, R.id.imv_voice, "field 'imv_voice'");
    target.imv_voice = finder.castView(view, R.id.imv_voice, "field 'imv_voice'");
    // iv_add_img has only a click handler and no field in the activity. That is why it is looked
    // up but never assigned, and why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_add_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets back to null every field assigned in bind, in the same order. The click listeners are
   * left on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.tvTiwenNum = null;
    target.layoutTitleRightL = null;
    target.layoutTitleRightR = null;
    target.iv_tiwen_quan = null;
    target.viewRootTitle = null;
    target.scrollView = null;
    target.tvNum = null;
    target.tv_more = null;
    target.menuCar = null;
    target.etProblem = null;
    target.tvLimit = null;
    target.btnSubmit2 = null;
    target.ll_ask_fixer = null;
    target.hsv_ask_fixer = null;
    target.fixer_gridview = null;
    target.ivAskImg = null;
    target.iv_close_img = null;
    target.body = null;
    target.vg_ask_detail = null;
    target.imv_voice = null;
  }
}
