/*
 * Connects SearchResultV2Activity's eight view fields to the views in its inflated layout, and
 * routes clicks on the right title button and the text-clear button to its onViewClicked handler.
 * bind looks up each view by resource id, casts it to the field's type and stores it. It also sets
 * click listeners on the two clickable views. unbind sets every one of those fields back to null.
 */
package com.torlavel.more.breaker.ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class SearchResultV2Activity$$ViewBinder<T extends SearchResultV2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view = finder.findRequiredView(source, R.id.layout_title_edt, "field 'layoutTitleEdt'");
    target.layoutTitleEdt = finder.castView(view, R.id.layout_title_edt, "field 'layoutTitleEdt'");
    // The description string names both the field and the click method because this view serves
    // both, and it is used in the error message if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onViewClicked'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so the title button
    // cannot trigger the cancel path twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Shares the same handler as the right button; onViewClicked tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.layout_title_edt_del, "field 'layoutTitleEdtDel' and method 'onViewClicked'");
    target.layoutTitleEdtDel = finder.castView(view, R.id.layout_title_edt_del, "field 'layoutTitleEdtDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.lv_lenovo, "field 'lvLenovo'");
    target.lvLenovo = finder.castView(view, R.id.lv_lenovo, "field 'lvLenovo'");
    view = finder.findRequiredView(source, R.id.vg_content, "field 'vgContent'");
    target.vgContent = finder.castView(view, R.id.vg_content, "field 'vgContent'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references after teardown keeps the activity from holding on to views of a
    // destroyed layout.
    target.layoutTitleLeft = null;
    target.layoutTitleEdt = null;
    target.layoutTitleRight = null;
    target.layoutTitleEdtDel = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.lvLenovo = null;
    target.vgContent = null;
  }
}
