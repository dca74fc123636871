/*
 * Copies the activity's three layout views into its fields and releases them again: bind looks up
 * each id under the source, requires the view to exist and casts it to the field's type, and
 * unbind nulls those same fields.
 */
package com.torlavel.more.breaker.ui.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.torlavel.more.breaker.R;

public class TestEmptyActivity$$ViewBinder<T extends TestEmptyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'emptylayout'");
    target.emptylayout = finder.castView(view, R.id.emptylayout, "field 'emptylayout'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target drops every view reference it got from
   * binding.
   */
  @Override public void unbind(T target) {
    target.emptylayout = null;
    target.lv = null;
    target.webview = null;
  }
}
