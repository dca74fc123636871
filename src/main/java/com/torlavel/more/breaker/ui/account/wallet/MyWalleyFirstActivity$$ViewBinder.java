/*
 * Binds the wallet home screen's five views to the activity's fields. tv_buy, the title-left
 * button and menu_my_money also get debouncing listeners that forward the view to
 * target.onViewClicked; layoutTitle and menuAskQuan are only stored. unbind nulls the five fields.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.MenuItem;

public class MyWalleyFirstActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.account.wallet.MyWalleyFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and the method because this view is stored and also
    // gets a click handler.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    // The debouncing listener ignores repeat clicks that arrive before the previous one is
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_my_money, "field 'menuMyMoney' and method 'onViewClicked'");
    target.menuMyMoney = finder.castView(view, R.id.menu_my_money, "field 'menuMyMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set here, so tapping the voucher row does nothing.
    view = finder.findRequiredView(source, R.id.menu_ask_quan, "field 'menuAskQuan'");
    target.menuAskQuan = finder.castView(view, R.id.menu_ask_quan, "field 'menuAskQuan'");
  }

  /**
   * Only the field references are cleared; the listeners remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.tv_buy = null;
    target.layoutTitleLeft = null;
    target.menuMyMoney = null;
    target.menuAskQuan = null;
  }
}
