/*
 * Connects OrderDetailActivity's fields to its inflated layout. bind looks up each required view
 * by resource id through the Finder and casts it into the matching target field. For views that
 * take clicks, it also attaches a DebouncingOnClickListener that hands the click to
 * target.onViewClicked. unbind clears every field that bind assigned, so the activity stops
 * holding its views. bind must run only once the layout containing all these ids exists in source,
 * because each lookup is required.
 */
package com.torlavel.more.breaker.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.CollapsibleLineTextView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.RatingBar;

/**
 * Generic in T so the binder accepts OrderDetailActivity or a subclass of it. The binder writes
 * T's fields directly, so those fields must stay visible to this package and cannot be private.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each found view is cast into its field
   * and, for clickable ids, given its listener before the next lookup overwrites the variable. The
   * description strings only show up in the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. A missing id fails inside findRequiredView, and castView
    // fails when the view is not of the field's type. In both cases the error names the field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // A view that is both a field and a click target is looked up only once. Its description names
    // the field and the method, so a failure points at both uses.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener ignores further clicks until its reset runs on a later main-thread
    // turn, so a quick double tap reaches onViewClicked once. Every listener in this binder calls
    // that same method, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.messageListView, "field 'messageListView'");
    target.messageListView = finder.castView(view, R.id.messageListView, "field 'messageListView'");
    view = finder.findRequiredView(source, R.id.layout_title_right_r, "field 'layoutTitleRightR' and method 'onViewClicked'");
    target.layoutTitleRightR = finder.castView(view, R.id.layout_title_right_r, "field 'layoutTitleRightR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imv_level, "field 'imvLevel'");
    target.imvLevel = finder.castView(view, R.id.imv_level, "field 'imvLevel'");
    view = finder.findRequiredView(source, R.id.tv_content_tousu, "field 'tvContentTousu'");
    target.tvContentTousu = finder.castView(view, R.id.tv_content_tousu, "field 'tvContentTousu'");
    view = finder.findRequiredView(source, R.id.tv_to_chat, "field 'tv_to_chat' and method 'onViewClicked'");
    target.tv_to_chat = finder.castView(view, R.id.tv_to_chat, "field 'tv_to_chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answering, "field 'tv_answering'");
    target.tv_answering = finder.castView(view, R.id.tv_answering, "field 'tv_answering'");
    view = finder.findRequiredView(source, R.id.ll_chat_now, "field 'llChatNow'");
    target.llChatNow = finder.castView(view, R.id.ll_chat_now, "field 'llChatNow'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ratingbar is cast to the project's own RatingBar widget, so the layout element with this id
    // must be that class for the cast to succeed.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status' and method 'onViewClicked'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_good, "field 'iv_good' and method 'onViewClicked'");
    target.iv_good = finder.castView(view, R.id.iv_good, "field 'iv_good'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'iv_collection' and method 'onViewClicked'");
    target.iv_collection = finder.castView(view, R.id.iv_collection, "field 'iv_collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_time, "field 'vg_time'");
    target.vg_time = finder.castView(view, R.id.vg_time, "field 'vg_time'");
    // The id and the field name differ here: R.id.expandview fills expandableCustomTextView.
    // Renaming either side means editing the lookup, the cast and the unbind line together.
    view = finder.findRequiredView(source, R.id.expandview, "field 'expandableCustomTextView'");
    target.expandableCustomTextView = finder.castView(view, R.id.expandview, "field 'expandableCustomTextView'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName' and method 'onViewClicked'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_right, "field 'rl_bottom_right'");
    target.rl_bottom_right = finder.castView(view, R.id.rl_bottom_right, "field 'rl_bottom_right'");
    view = finder.findRequiredView(source, R.id.tv_collapse, "field 'tv_collapse' and method 'onViewClicked'");
    target.tv_collapse = finder.castView(view, R.id.tv_collapse, "field 'tv_collapse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id has no field. The view is looked up only to attach the click forwarder, which is why
    // unbind has no matching line for it.
    view = finder.findRequiredView(source, R.id.layout_title_right_l, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the 23 fields set by bind, in the same order. The click listeners are not
   * removed, so a view that is still alive keeps forwarding clicks to target.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.messageListView = null;
    target.layoutTitleRightR = null;
    target.imvAvatar = null;
    target.tvName = null;
    target.imvLevel = null;
    target.tvContentTousu = null;
    target.tv_to_chat = null;
    target.tv_answering = null;
    target.llChatNow = null;
    target.btnSubmit = null;
    target.ratingbar = null;
    target.iv_status = null;
    target.tv_time = null;
    target.iv_good = null;
    target.iv_share = null;
    target.iv_collection = null;
    target.vg_time = null;
    target.expandableCustomTextView = null;
    target.tvCarName = null;
    target.rl_bottom_right = null;
    target.tv_collapse = null;
  }
}
