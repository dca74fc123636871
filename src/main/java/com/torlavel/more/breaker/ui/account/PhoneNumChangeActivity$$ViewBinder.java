/*
 * Binds the views of PhoneNumChangeActivity and routes their clicks. bind looks up each required
 * view in the source by id, casts it to its field type and stores it on the target. It attaches a
 * debounced listener to the three clickable ids, and all three call the same onViewClicked method.
 * unbind clears the stored view fields so the target no longer holds those views.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * 代码由Butter Knife自动生成
 */
public class PhoneNumChangeActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.account.PhoneNumChangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is given a description string that names the field or method
   * needing the view, so a missing id can be reported against that member.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_vercode, "field 'edtVercode'");
    target.edtVercode = finder.castView(view, R.id.edt_vercode, "field 'edtVercode'");
    // tv_vercode both fills a field and receives a click handler, so one lookup serves both and
    // its description names both.
    view = finder.findRequiredView(source, R.id.tv_vercode, "field 'tvVercode' and method 'onViewClicked'");
    target.tvVercode = finder.castView(view, R.id.tv_vercode, "field 'tvVercode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vMiddleLine is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.v_middle_line, "field 'vMiddleLine'");
    target.vMiddleLine = view;
    view = finder.findRequiredView(source, R.id.tv_work2, "field 'tvWork2'");
    target.tvWork2 = finder.castView(view, R.id.tv_work2, "field 'tvWork2'");
    view = finder.findRequiredView(source, R.id.tv_2_phone, "field 'tv2Phone'");
    target.tv2Phone = finder.castView(view, R.id.tv_2_phone, "field 'tv2Phone'");
    // The title's left area only gets a click handler; no field stores it, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_title_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null here; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.tvPhone = null;
    target.edtPhone = null;
    target.edtVercode = null;
    target.tvVercode = null;
    target.tvOk = null;
    target.vMiddleLine = null;
    target.tvWork2 = null;
    target.tv2Phone = null;
  }
}
