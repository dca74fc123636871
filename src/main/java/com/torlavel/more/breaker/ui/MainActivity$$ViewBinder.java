/*
 * Connects each view field of the main screen to its view in the layout, and sends clicks from
 * nine of those views to the screen's single onClick method. bind works through the layout ids in
 * a fixed order. For each id it asks the finder for a required view, casts it to the field's
 * declared type and stores it on the target. For clickable views it also attaches a debouncing
 * listener that passes the clicked view on. unbind sets every field that bind filled back to null.
 */
package com.torlavel.more.breaker.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * The binder is typed to MainActivity or a subclass so it can assign the screen's package-visible
 * fields directly. Those fields therefore cannot be private.
 */
public class MainActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. The text passed with each lookup only
    // describes the field or method in the exception that findRequiredView throws when the id is
    // not in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    // castView converts the view to the field's declared type. A layout view of a different type
    // makes binding fail here, not later when the field is first used.
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imv_1, "field 'imv1'");
    target.imv1 = finder.castView(view, R.id.imv_1, "field 'imv1'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.lin_1, "field 'lin1' and method 'onClick'");
    target.lin1 = finder.castView(view, R.id.lin_1, "field 'lin1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind calls the same target.onClick, which tells the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_2, "field 'imv2'");
    target.imv2 = finder.castView(view, R.id.imv_2, "field 'imv2'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.lin_2, "field 'lin2' and method 'onClick'");
    target.lin2 = finder.castView(view, R.id.lin_2, "field 'lin2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_3, "field 'imv3'");
    target.imv3 = finder.castView(view, R.id.imv_3, "field 'imv3'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.lin_3, "field 'lin3' and method 'onClick'");
    target.lin3 = finder.castView(view, R.id.lin_3, "field 'lin3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_point_message, "field 'viewPointMessage'");
    target.viewPointMessage = finder.castView(view, R.id.view_point_message, "field 'viewPointMessage'");
    view = finder.findRequiredView(source, R.id.imv_mine, "field 'imvMine'");
    target.imvMine = finder.castView(view, R.id.imv_mine, "field 'imvMine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    view = finder.findRequiredView(source, R.id.lin_mine, "field 'linMine' and method 'onClick'");
    target.linMine = finder.castView(view, R.id.lin_mine, "field 'linMine'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_point_mine, "field 'viewPointMine'");
    // viewPointMine is declared as a plain View, so it is stored without a cast. title_main and
    // main_view are handled the same way.
    target.viewPointMine = view;
    view = finder.findRequiredView(source, R.id.imv_ask, "field 'imvAsk' and method 'onClick'");
    target.imvAsk = finder.castView(view, R.id.imv_ask, "field 'imvAsk'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_main, "field 'title_main'");
    target.title_main = view;
    view = finder.findRequiredView(source, R.id.rl_soso, "field 'rlSoso'");
    target.rlSoso = finder.castView(view, R.id.rl_soso, "field 'rlSoso'");
    view = finder.findRequiredView(source, R.id.rl2_soso, "field 'rl2Soso'");
    target.rl2Soso = finder.castView(view, R.id.rl2_soso, "field 'rl2Soso'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layout_title_left'");
    target.layout_title_left = finder.castView(view, R.id.layout_title_left, "field 'layout_title_left'");
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_new_msg, "field 'iv_new_msg'");
    target.iv_new_msg = finder.castView(view, R.id.iv_new_msg, "field 'iv_new_msg'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_news, "field 'iv_news' and method 'onClick'");
    target.iv_news = finder.castView(view, R.id.iv_news, "field 'iv_news'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg_num, "field 'tvMsgNum'");
    target.tvMsgNum = finder.castView(view, R.id.tv_msg_num, "field 'tvMsgNum'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    target.main_view = view;
    // ll_search2 only gets a click listener and has no field. unbind therefore has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_search2, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.imv1 = null;
    target.tv1 = null;
    target.lin1 = null;
    target.imv2 = null;
    target.tv2 = null;
    target.lin2 = null;
    target.imv3 = null;
    target.tv3 = null;
    target.lin3 = null;
    target.viewPointMessage = null;
    target.imvMine = null;
    target.tvMine = null;
    target.linMine = null;
    target.viewPointMine = null;
    target.imvAsk = null;
    target.title_main = null;
    target.rlSoso = null;
    target.rl2Soso = null;
    target.layoutTitle = null;
    target.layout_title_left = null;
    target.layoutTitleRight = null;
    target.iv_new_msg = null;
    target.ll_search = null;
    target.iv_news = null;
    target.tvMsgNum = null;
    target.main_view = null;
  }
}
