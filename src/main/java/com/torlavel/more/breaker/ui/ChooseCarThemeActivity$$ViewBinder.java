/*
 * Binds ChooseCarThemeActivity's title, input, counter and confirm views through ButterKnife's
 * Finder. The back icon and the confirm text get debouncing listeners that forward to the target's
 * onViewClicked. unbind nulls all five fields that bind set.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class ChooseCarThemeActivity$$ViewBinder<T extends ChooseCarThemeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.layoutTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    View titleLeftView = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = (ImageView) finder.castView(titleLeftView, R.id.layout_title_left, "field 'layoutTitleLeft'");
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // edtContent and tvNumber get no listener here; the activity links them itself through a
    // character-limit helper.
    target.edtContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'"), R.id.edt_content, "field 'edtContent'");
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    // As with the back icon, one lookup serves both the field and the listener. The description
    // names both, so a missing view reports everything that needed it.
    View okView = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = (TextView) finder.castView(okView, R.id.tv_ok, "field 'tvOk'");
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.edtContent = null;
    target.tvNumber = null;
    target.tvOk = null;
  }
}
