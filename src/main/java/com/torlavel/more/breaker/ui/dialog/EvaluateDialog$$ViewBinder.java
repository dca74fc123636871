/*
 * Connects an EvaluateDialog to the views of its inflated layout and sends taps on selected views
 * to the dialog's single click handler. bind looks up each view by resource id through the
 * supplied finder, casts it to the type of the matching field and stores it on the target. For
 * each view that the dialog also takes clicks from, bind attaches a debouncing listener that
 * forwards to onViewClicked. unbind clears every field that bind set, so bind must run before any
 * field is read and unbind only once the views are no longer needed.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.RatingBar;

/**
 * The type parameter lets the same binder fill any subclass of EvaluateDialog, because it only
 * touches fields and the click method declared on EvaluateDialog.
 */
public class EvaluateDialog$$ViewBinder<T extends EvaluateDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that needs both a field and a click listener, so the
    // listener goes on the same object that was stored in the field.
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so
    // every id listed here must exist in the dialog's layout or binding stops at the first missing
    // one.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener drops a second tap that arrives before it re-enables itself, so a
    // double tap cannot open two screens or send two submissions; every listener here calls the
    // same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_rule, "field 'iv_pay_rule' and method 'onViewClicked'");
    target.iv_pay_rule = finder.castView(view, R.id.iv_pay_rule, "field 'iv_pay_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complain, "field 'tvComplain' and method 'onViewClicked'");
    target.tvComplain = finder.castView(view, R.id.tv_complain, "field 'tvComplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only read, relabelled or shown and hidden by the dialog,
    // and their taps are not forwarded.
    target.tv_evaluate_tousu = finder.castView(finder.findRequiredView(source, R.id.tv_evaluate_tousu, "field 'tv_evaluate_tousu'"), R.id.tv_evaluate_tousu, "field 'tv_evaluate_tousu'");
    // castView stores this view in rbStar, so the view at rb_star must be the app's own RatingBar
    // widget rather than the platform one, or the cast fails.
    target.rbStar = finder.castView(finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'"), R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit1, "field 'btn_submit1' and method 'onViewClicked'");
    target.btn_submit1 = finder.castView(view, R.id.btn_submit1, "field 'btn_submit1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRoot = finder.castView(finder.findRequiredView(source, R.id.view_root, "field 'viewRoot'"), R.id.view_root, "field 'viewRoot'");
    // The comment box et_other_say gets a click listener too, so a tap on it also reaches
    // onViewClicked, whose switch has no case for this id.
    view = finder.findRequiredView(source, R.id.et_other_say, "field 'et_other_say' and method 'onViewClicked'");
    target.et_other_say = finder.castView(view, R.id.et_other_say, "field 'et_other_say'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_other_say1 = finder.castView(finder.findRequiredView(source, R.id.et_other_say1, "field 'et_other_say1'"), R.id.et_other_say1, "field 'et_other_say1'");
    target.tv_limit = finder.castView(finder.findRequiredView(source, R.id.tv_limit, "field 'tv_limit'"), R.id.tv_limit, "field 'tv_limit'");
    target.tv_limit1 = finder.castView(finder.findRequiredView(source, R.id.tv_limit1, "field 'tv_limit1'"), R.id.tv_limit1, "field 'tv_limit1'");
    target.ll_evaluate = finder.castView(finder.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate'"), R.id.ll_evaluate, "field 'll_evaluate'");
    target.ll_tousu = finder.castView(finder.findRequiredView(source, R.id.ll_tousu, "field 'll_tousu'"), R.id.ll_tousu, "field 'll_tousu'");
    target.tag_1 = finder.castView(finder.findRequiredView(source, R.id.tag_1, "field 'tag_1'"), R.id.tag_1, "field 'tag_1'");
    target.tag_2 = finder.castView(finder.findRequiredView(source, R.id.tag_2, "field 'tag_2'"), R.id.tag_2, "field 'tag_2'");
    target.tag_3 = finder.castView(finder.findRequiredView(source, R.id.tag_3, "field 'tag_3'"), R.id.tag_3, "field 'tag_3'");
    target.tag_4 = finder.castView(finder.findRequiredView(source, R.id.tag_4, "field 'tag_4'"), R.id.tag_4, "field 'tag_4'");
    target.tag_5 = finder.castView(finder.findRequiredView(source, R.id.tag_5, "field 'tag_5'"), R.id.tag_5, "field 'tag_5'");
    target.ll_pay = finder.castView(finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'"), R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.tv_pay_wechat, "field 'tv_pay_wechat' and method 'onViewClicked'");
    target.tv_pay_wechat = finder.castView(view, R.id.tv_pay_wechat, "field 'tv_pay_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gv_pay gets no listener here; the dialog sets its item click listener itself in initEvent.
    target.gv_pay = finder.castView(finder.findRequiredView(source, R.id.gv_pay, "field 'gv_pay'"), R.id.gv_pay, "field 'gv_pay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goback_complain, "field 'tv_goback_complain' and method 'onViewClicked'");
    target.tv_goback_complain = finder.castView(view, R.id.tv_goback_complain, "field 'tv_goback_complain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_star_info = finder.castView(finder.findRequiredView(source, R.id.tv_star_info, "field 'tv_star_info'"), R.id.tv_star_info, "field 'tv_star_info'");
  }

  /**
   * unbind drops each reference that bind stored so the views can be released with the dialog; it
   * leaves the click listeners on the view objects.
   */
  @Override
  public void unbind(T target) {
    target.ivClose = null;
    target.iv_pay_rule = null;
    target.tvComplain = null;
    target.tv_evaluate_tousu = null;
    target.rbStar = null;
    target.btnSubmit = null;
    target.btn_submit1 = null;
    target.viewRoot = null;
    target.et_other_say = null;
    target.et_other_say1 = null;
    target.tv_limit = null;
    target.tv_limit1 = null;
    target.ll_evaluate = null;
    target.ll_tousu = null;
    target.tag_1 = null;
    target.tag_2 = null;
    target.tag_3 = null;
    target.tag_4 = null;
    target.tag_5 = null;
    target.ll_pay = null;
    target.tv_pay_wechat = null;
    target.gv_pay = null;
    target.tv_pay = null;
    target.tv_goback_complain = null;
    target.tv_star_info = null;
  }
}
