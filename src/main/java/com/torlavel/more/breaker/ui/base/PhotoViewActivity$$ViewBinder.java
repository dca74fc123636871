/*
 * Wires a PhotoViewActivity to its layout. bind looks up each required view by id in the source,
 * casts it, stores it in the matching field of the target, and hooks both title-bar buttons to the
 * target's onClick. unbind clears the same four fields, so those view fields hold views only
 * between the two calls.
 */
package com.torlavel.more.breaker.ui.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mPager'"), R.id.viewpager, "field 'mPager'");
    target.layoutTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    View view;
    // The left and right title views each get a field and a click listener, so one lookup serves
    // both; the quoted description names them in the error raised when the view is missing.
    view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener passes each click on to onClick, where the view id chooses between
    // closing and deleting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = (TextView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPager = null;
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
  }
}
