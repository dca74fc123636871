/*
 * Binds the activity's four views from the source by id, each through findRequiredView so a
 * missing one fails here, and attaches debounced click listeners to the back image and the
 * mark-all-read text. unbind clears the same four fields so the activity stops holding those views
 * after teardown.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class MessageCenterV2Activity$$ViewBinder<T extends MessageCenterV2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft', method 'onViewClicked', and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // A click on the back image calls both onViewClicked overloads in this order: the one taking
    // the view first, then the one with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_all_read, "field 'tvAllRead' and method 'onViewClicked'");
    target.tvAllRead = finder.castView(view, R.id.tv_all_read, "field 'tvAllRead'");
    // The mark-all-read text only calls the view-taking overload, which tells it apart from the
    // back image by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutTitleLeft = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvAllRead = null;
  }
}
