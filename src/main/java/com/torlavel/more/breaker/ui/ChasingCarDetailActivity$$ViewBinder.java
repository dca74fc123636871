/*
 * Connects each view field and click handler of ChasingCarDetailActivity to the inflated layout,
 * and releases those fields again. bind finds every id in the source through the Finder, casts it
 * to the field's declared type and stores it on the target. For each clickable id it then attaches
 * a DebouncingOnClickListener that forwards to target.onViewClicked, which tells the sources apart
 * by view id. unbind nulls the same 19 fields that bind assigns. Every lookup is required and has
 * no fallback, so the layout must be set before bind runs, and the ids here must match the @Bind
 * and @OnClick annotations in the activity.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.ListenerAndTopScrollView;
import com.torlavel.more.breaker.R;

/**
 * The type bound T lets the binder assign the activity's package-private fields directly. Those
 * fields cannot become private without breaking every assignment below.
 */
public class ChasingCarDetailActivity$$ViewBinder<T extends ChasingCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup. The description string passed with each call names
   * the field or method, so a missing id or a wrong type reports which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    // ll_comment and ll_dianzan_collection are declared as plain View in the activity, so the
    // found view is stored as it is, with no castView call.
    target.ll_comment = view;
    //noinspection IncompatibleExtractType
    view = finder.findRequiredView(source, R.id.ll_dianzan_collection, "field 'll_dianzan_collection'");
    target.ll_dianzan_collection = view;
    // layout_title_left both fills a field and receives a click listener, which is why its
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Every listener forwards to the same onViewClicked, which switches on the view id. A new
    // clickable id therefore needs a matching case there as well as a listener here. The
    // debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRightR' and method 'onViewClicked'");
    target.layoutTitleRightR = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRightR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_praise, "field 'imvPraise'");
    target.imvPraise = finder.castView(view, R.id.imv_praise, "field 'imvPraise'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.vg_praise, "field 'vgPraise' and method 'onViewClicked'");
    target.vgPraise = finder.castView(view, R.id.vg_praise, "field 'vgPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_bottom_praise, "field 'imvBottomPraise' and method 'onViewClicked'");
    target.imvBottomPraise = finder.castView(view, R.id.imv_bottom_praise, "field 'imvBottomPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_bottom_collect, "field 'imvCollect' and method 'onViewClicked'");
    target.imvCollect = finder.castView(view, R.id.imv_bottom_collect, "field 'imvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_comment, "field 'tvTitleComment'");
    target.tvTitleComment = finder.castView(view, R.id.tv_title_comment, "field 'tvTitleComment'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
    view = finder.findRequiredView(source, R.id.vg_empty_comment, "field 'vgEmptyComment'");
    target.vgEmptyComment = finder.castView(view, R.id.vg_empty_comment, "field 'vgEmptyComment'");
    view = finder.findRequiredView(source, R.id.tv_bottom_num_comment, "field 'tvBottomNumComment'");
    target.tvBottomNumComment = finder.castView(view, R.id.tv_bottom_num_comment, "field 'tvBottomNumComment'");
    // These four ids have no field. They are looked up only to attach a click listener, so unbind
    // never refers to them.
    view = finder.findRequiredView(source, R.id.vg_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_moment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_bottom_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_bottom_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the field references. The click listeners attached in bind stay on the views and
   * still reach target through their anonymous classes.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.ll_comment = null;
    target.ll_dianzan_collection = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRightR = null;
    target.webview = null;
    target.tvRule = null;
    target.imvPraise = null;
    target.tvPraise = null;
    target.vgPraise = null;
    target.imvBottomPraise = null;
    target.imvCollect = null;
    target.tvTitleComment = null;
    target.lvComment = null;
    target.tvComment = null;
    target.scrollView = null;
    target.vgEmpty = null;
    target.vgEmptyComment = null;
    target.tvBottomNumComment = null;
  }
}
