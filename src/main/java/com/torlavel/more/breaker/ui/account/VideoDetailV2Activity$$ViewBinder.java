/*
 * Connects the video detail layout to VideoDetailV2Activity. bind looks up each view by resource
 * id inside source and stores it in the activity field of the same name. For clickable views it
 * also installs a listener that forwards to the activity's single onViewClicked method, which then
 * branches on the view id. unbind clears the same fields, so the fields hold views only between a
 * bind call and the matching unbind call on the same target.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * The bound T lets one binder serve the activity or any subclass, since every field and the
 * onViewClicked method it touches are declared on VideoDetailV2Activity. Those fields must stay
 * non-private for the direct assignments below to compile.
 */
public class VideoDetailV2Activity$$ViewBinder<T extends VideoDetailV2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts how views are located in source, so the same lookups work whatever root the
   * caller passes. Each findRequiredView call throws with the quoted description when the id is
   * absent, so the layout must contain every id used here or binding stops at the first one
   * missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below captures target, not view, so
    // reassigning view leaves the listeners already installed unaffected.
    View view;
    // castView checks the found view against the field's declared type. A layout whose tv_title
    // has a different view type fails here, and the quoted description appears in the error
    // message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and onViewClicked because this one view serves both the
    // assignment and the click listener.
    view = finder.findRequiredView(source, R.id.imv_back_land, "field 'imv_back_land' and method 'onViewClicked'");
    target.imv_back_land = finder.castView(view, R.id.imv_back_land, "field 'imv_back_land'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap produces one onViewClicked call. The handler receives the clicked view so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind makes this same call, and only the view id decides the action
        // inside onViewClicked. A newly added clickable id therefore also needs its own case
        // there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'view_root_title'");
    target.view_root_title = finder.castView(view, R.id.view_root_title, "field 'view_root_title'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // ivGood and tvNumGood both forward to onViewClicked. There they share one case with
    // imv_bottom_praise, so tapping the icon, the count or the bottom bar button does the same
    // thing.
    view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood' and method 'onViewClicked'");
    target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num_good, "field 'tvNumGood' and method 'onViewClicked'");
    target.tvNumGood = finder.castView(view, R.id.tv_num_good, "field 'tvNumGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num_collection, "field 'tvNumCollection' and method 'onViewClicked'");
    target.tvNumCollection = finder.castView(view, R.id.tv_num_collection, "field 'tvNumCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gridview, webView and fullscreenView are bound without listeners. The activity attaches the
    // grid's item click and hands fullscreenView to the web view during its own setup.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // The id videoContainer is stored in the field fullscreenView, so the id and field names
    // differ. Match them by the quoted description when changing the layout.
    view = finder.findRequiredView(source, R.id.videoContainer, "field 'fullscreenView'");
    target.fullscreenView = finder.castView(view, R.id.videoContainer, "field 'fullscreenView'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_empty_comment, "field 'vgEmptyComment'");
    target.vgEmptyComment = finder.castView(view, R.id.vg_empty_comment, "field 'vgEmptyComment'");
    view = finder.findRequiredView(source, R.id.tv_title_comment, "field 'tvTitleComment'");
    target.tvTitleComment = finder.castView(view, R.id.tv_title_comment, "field 'tvTitleComment'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.imv_bottom_praise, "field 'imvBottomPraise' and method 'onViewClicked'");
    target.imvBottomPraise = finder.castView(view, R.id.imv_bottom_praise, "field 'imvBottomPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_bottom_collect, "field 'imvCollect' and method 'onViewClicked'");
    target.imvCollect = finder.castView(view, R.id.imv_bottom_collect, "field 'imvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom_num_comment, "field 'tvBottomNumComment'");
    target.tvBottomNumComment = finder.castView(view, R.id.tv_bottom_num_comment, "field 'tvBottomNumComment'");
    view = finder.findRequiredView(source, R.id.vg_info_title, "field 'vgInfoTitle'");
    target.vgInfoTitle = finder.castView(view, R.id.vg_info_title, "field 'vgInfoTitle'");
    view = finder.findRequiredView(source, R.id.vg_recommend, "field 'vgCommend'");
    target.vgCommend = finder.castView(view, R.id.vg_recommend, "field 'vgCommend'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is declared as a plain View, so the found view is assigned directly with no type cast.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.vg_player, "field 'vgPlayer'");
    target.vgPlayer = finder.castView(view, R.id.vg_player, "field 'vgPlayer'");
    view = finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.vg_net_error, "field 'vg_net_error'");
    target.vg_net_error = finder.castView(view, R.id.vg_net_error, "field 'vg_net_error'");
    // Each network-error text, the H5 error text and the mobile-data prompt text gets a click
    // listener, while their container groups are bound as fields only. Taps act on the text views
    // alone.
    view = finder.findRequiredView(source, R.id.tv_net_error, "field 'tv_net_error' and method 'onViewClicked'");
    target.tv_net_error = finder.castView(view, R.id.tv_net_error, "field 'tv_net_error'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_h5_net_error, "field 'vg_h5_net_error'");
    target.vg_h5_net_error = finder.castView(view, R.id.vg_h5_net_error, "field 'vg_h5_net_error'");
    view = finder.findRequiredView(source, R.id.tv_h5_net_error, "field 'tv_h5_net_error' and method 'onViewClicked'");
    target.tv_h5_net_error = finder.castView(view, R.id.tv_h5_net_error, "field 'tv_h5_net_error'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_net_mobile, "field 'vg_net_mobile'");
    target.vg_net_mobile = finder.castView(view, R.id.vg_net_mobile, "field 'vg_net_mobile'");
    view = finder.findRequiredView(source, R.id.tv_net_mobile, "field 'tv_net_mobile' and method 'onViewClicked'");
    target.tv_net_mobile = finder.castView(view, R.id.tv_net_mobile, "field 'tv_net_mobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_finish, "field 'vg_finish'");
    target.vg_finish = finder.castView(view, R.id.vg_finish, "field 'vg_finish'");
    view = finder.findRequiredView(source, R.id.expandview, "field 'expandableCustomTextView'");
    target.expandableCustomTextView = finder.castView(view, R.id.expandview, "field 'expandableCustomTextView'");
    view = finder.findRequiredView(source, R.id.tv_collapse, "field 'tv_collapse' and method 'onViewClicked'");
    target.tv_collapse = finder.castView(view, R.id.tv_collapse, "field 'tv_collapse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_right_r, "field 'layoutTitleRightR' and method 'onViewClicked'");
    target.layoutTitleRightR = finder.castView(view, R.id.layout_title_right_r, "field 'layoutTitleRightR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last six ids have no field in the activity. They are looked up only to attach the
    // click listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_title_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_bottom_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_bottom_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish_replay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the activity no longer references
   * the views. Listeners installed in bind stay on the views themselves and still capture target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imv_back_land = null;
    target.view_root_title = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.ivGood = null;
    target.tvNumGood = null;
    target.ivCollection = null;
    target.tvNumCollection = null;
    target.gridview = null;
    target.webView = null;
    target.fullscreenView = null;
    target.tvComment = null;
    target.vgEmptyComment = null;
    target.tvTitleComment = null;
    target.lvComment = null;
    target.scrollView = null;
    target.imvBottomPraise = null;
    target.imvCollect = null;
    target.tvBottomNumComment = null;
    target.vgInfoTitle = null;
    target.vgCommend = null;
    target.vLine = null;
    target.vgPlayer = null;
    target.detailPlayer = null;
    target.vg_net_error = null;
    target.tv_net_error = null;
    target.vg_h5_net_error = null;
    target.tv_h5_net_error = null;
    target.vg_net_mobile = null;
    target.tv_net_mobile = null;
    target.vg_finish = null;
    target.expandableCustomTextView = null;
    target.tv_collapse = null;
    target.layoutTitle = null;
    target.layoutTitleRightR = null;
  }
}
