/*
 * Binds the violation result screen for ButterKnife. bind looks up eleven views by id and casts
 * each one to the declared type of its target field: the title, back arrow, list, pull-to-refresh
 * wrapper, empty layout, plate and total text views, scroll view and the panel shown when there
 * are no violations. Only the back arrow gets a click listener, and it calls the no-argument
 * onViewClicked. unbind sets all eleven fields back to null, which is why the activity's result
 * callbacks check vgEmpty, vgOk and ptrview for null before using them.
 */
package com.torlavel.more.breaker.ui.weche;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.pritetra.lib_base.base_widght.ListenerAndTopScrollView;
import com.torlavel.more.breaker.R;

public class WecheResultActivity$$ViewBinder<T extends WecheResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails with an exception naming this field if the view in the layout is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // This one view both fills a field and receives a click handler, so its description string
    // names both.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debounced listener drops a second tap that arrives before the first is handled, so the
    // screen is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrview'");
    target.ptrview = finder.castView(view, R.id.ptrview, "field 'ptrview'");
    view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
    view = finder.findRequiredView(source, R.id.tv_chepai, "field 'tvChepai'");
    target.tvChepai = finder.castView(view, R.id.tv_chepai, "field 'tvChepai'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.vg_ok, "field 'vgOk'");
    target.vgOk = finder.castView(view, R.id.vg_ok, "field 'vgOk'");
  }

  /**
   * Each field is nulled here, so code that runs after unbind must not assume these views still
   * exist.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.lv = null;
    target.ptrview = null;
    target.vgEmpty = null;
    target.tvChepai = null;
    target.tvNum = null;
    target.tvScore = null;
    target.tvMoney = null;
    target.scrollView = null;
    target.vgOk = null;
  }
}
