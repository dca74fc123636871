/*
 * Connects the settings screen's layout views to the activity's fields and sends their clicks to
 * one handler. bind looks up each required view by id and casts it into the matching field of the
 * target. For every view except the title text it also attaches a debouncing click listener that
 * calls target.onViewClicked, which then switches on the view id. unbind clears the same ten
 * fields. bind needs the content view to be set already, because every lookup goes through source.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.MenuItem;

/**
 * The bound type is T extends SettingActivity, so the same binder also serves subclasses of the
 * settings activity.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings go into ButterKnife's error message: findRequiredView throws when an
   * id is absent from source, and castView throws when the view's type does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title text is only stored in its field and gets no click listener, unlike the other nine
    // views.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Each listener captures the final target, so every click reaches the same activity instance.
    // The shared handler tells the views apart only by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_about, "field 'menuAbout' and method 'onViewClicked'");
    target.menuAbout = finder.castView(view, R.id.menu_about, "field 'menuAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_version, "field 'menuVersion' and method 'onViewClicked'");
    target.menuVersion = finder.castView(view, R.id.menu_version, "field 'menuVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_cache, "field 'menuCache' and method 'onViewClicked'");
    target.menuCache = finder.castView(view, R.id.menu_cache, "field 'menuCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_score, "field 'menuScore' and method 'onViewClicked'");
    target.menuScore = finder.castView(view, R.id.menu_score, "field 'menuScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_pwd, "field 'menuPwd' and method 'onViewClicked'");
    target.menuPwd = finder.castView(view, R.id.menu_pwd, "field 'menuPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOk is cast to TextView, while the menu rows are cast to MenuItem. A layout that changes
    // either view's type fails here when bind runs.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_yinsi, "field 'menuYinsi' and method 'onViewClicked'");
    target.menuYinsi = finder.castView(view, R.id.menu_yinsi, "field 'menuYinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_xieyi, "field 'menuXieyi' and method 'onViewClicked'");
    target.menuXieyi = finder.castView(view, R.id.menu_xieyi, "field 'menuXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are set to null here; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.menuAbout = null;
    target.menuVersion = null;
    target.menuCache = null;
    target.menuScore = null;
    target.menuPwd = null;
    target.tvOk = null;
    target.menuYinsi = null;
    target.menuXieyi = null;
  }
}
