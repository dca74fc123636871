/*
 * Attaches the query screen's views to the activity's fields and sends clicks on five of them to
 * the activity's single onViewClicked handler. bind looks up each id under the given source, casts
 * the view to the field's declared type and stores it. Clickable views get a
 * DebouncingOnClickListener that forwards the clicked view, so the handler can switch on its id.
 * unbind clears the same eleven fields that bind filled.
 */
package com.torlavel.more.breaker.ui.weche;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class WecheActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.weche.WecheActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout, so a layout that lacks
   * any of these views fails here instead of leaving a null field. The string argument only names
   * the field or method in that error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The layout_title_left, tv_city1, tv_city2, tv_chepai and tv_ok views all get the same kind
    // of listener. Each forwards to onViewClicked, which tells the source apart by view id.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled. onViewClicked also runs its own FastClickGuard check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city1, "field 'tvCity1' and method 'onViewClicked'");
    target.tvCity1 = finder.castView(view, R.id.tv_city1, "field 'tvCity1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city2, "field 'tvCity2' and method 'onViewClicked'");
    target.tvCity2 = finder.castView(view, R.id.tv_city2, "field 'tvCity2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chepai, "field 'tvChepai' and method 'onViewClicked'");
    target.tvChepai = finder.castView(view, R.id.tv_chepai, "field 'tvChepai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three input fields and the two row containers are stored only, with no listener
    // attached.
    view = finder.findRequiredView(source, R.id.edt_chepai, "field 'edtChepai'");
    target.edtChepai = finder.castView(view, R.id.edt_chepai, "field 'edtChepai'");
    view = finder.findRequiredView(source, R.id.edt_chejia, "field 'edtChejia'");
    target.edtChejia = finder.castView(view, R.id.edt_chejia, "field 'edtChejia'");
    view = finder.findRequiredView(source, R.id.vg_chejia, "field 'vgChejia'");
    target.vgChejia = finder.castView(view, R.id.vg_chejia, "field 'vgChejia'");
    view = finder.findRequiredView(source, R.id.edt_fadongji, "field 'edtFadongji'");
    target.edtFadongji = finder.castView(view, R.id.edt_fadongji, "field 'edtFadongji'");
    view = finder.findRequiredView(source, R.id.vg_fadongji, "field 'vgFadongji'");
    target.vgFadongji = finder.castView(view, R.id.vg_fadongji, "field 'vgFadongji'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field bind set. After unbind, code that reads a view field would hit a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.tvCity1 = null;
    target.tvCity2 = null;
    target.tvChepai = null;
    target.edtChepai = null;
    target.edtChejia = null;
    target.vgChejia = null;
    target.edtFadongji = null;
    target.vgFadongji = null;
    target.tvOk = null;
  }
}
