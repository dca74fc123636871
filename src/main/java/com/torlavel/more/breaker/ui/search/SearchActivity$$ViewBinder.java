/*
 * Connects a SearchActivity's layout to its fields and click handler. bind looks up each required
 * view by resource id in source, casts it to the field's type and stores it on target. For the
 * five clickable ids it installs a debouncing listener that forwards to target.onViewClicked,
 * which picks the action from the view id. findRequiredView fails when an id is missing from the
 * layout, so all twelve ids must be present. unbind nulls the eleven fields afterwards.
 */
package com.torlavel.more.breaker.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.torlavel.more.breaker.R;

import me.next.tagview.TagCloudView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener captures target rather than view, so
    // reassigning view does not change what a listener calls.
    View view;
    // The quoted description is only used in the error message when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.layout_title_edt, "field 'layoutTitleEdt'");
    target.layoutTitleEdt = finder.castView(view, R.id.layout_title_edt, "field 'layoutTitleEdt'");
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onViewClicked'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // A debouncing listener ignores repeat clicks until it re-enables itself through a posted
    // task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_edt_del, "field 'layoutTitleEdtDel' and method 'onViewClicked'");
    target.layoutTitleEdtDel = finder.castView(view, R.id.layout_title_edt_del, "field 'layoutTitleEdtDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All five clickable views share the same handler, which tells them apart with getId().
    view = finder.findRequiredView(source, R.id.vg_hot, "field 'vgHot' and method 'onViewClicked'");
    target.vgHot = finder.castView(view, R.id.vg_hot, "field 'vgHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_case, "field 'vgCase' and method 'onViewClicked'");
    target.vgCase = finder.castView(view, R.id.vg_case, "field 'vgCase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here through recyclerview_hot, views are bound to fields only and get no listener.
    view = finder.findRequiredView(source, R.id.tagcloudview, "field 'tagcloudview'");
    target.tagcloudview = finder.castView(view, R.id.tagcloudview, "field 'tagcloudview'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.lv_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.vg_history, "field 'vg_history'");
    target.vg_history = finder.castView(view, R.id.vg_history, "field 'vg_history'");
    view = finder.findRequiredView(source, R.id.lv_lenovo, "field 'lvLenovo'");
    target.lvLenovo = finder.castView(view, R.id.lv_lenovo, "field 'lvLenovo'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.recyclerview_hot, "field 'recyclerviewHot'");
    target.recyclerviewHot = finder.castView(view, R.id.recyclerview_hot, "field 'recyclerviewHot'");
    // imv_clear is looked up only to attach the click handler and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imv_clear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops referencing its views. Code that touches
   * these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitleEdt = null;
    target.layoutTitleRight = null;
    target.layoutTitleEdtDel = null;
    target.vgHot = null;
    target.vgCase = null;
    target.tagcloudview = null;
    target.lvHistory = null;
    target.vg_history = null;
    target.lvLenovo = null;
    target.scrollView = null;
    target.recyclerviewHot = null;
  }
}
