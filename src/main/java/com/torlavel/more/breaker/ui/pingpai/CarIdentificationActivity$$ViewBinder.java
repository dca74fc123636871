/*
 * Connects the car identification screen's layout to its fields. bind looks up eleven views by
 * resource id and stores each in the matching field of the target activity. It also gives six of
 * them a click listener that forwards to the activity's onViewClicked. unbind clears the same
 * eleven fields to null, so bind must run before the activity touches any of these views, and
 * nothing should read them after unbind.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class CarIdentificationActivity$$ViewBinder<T extends CarIdentificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout lacking any of these ids fails here
   * with ButterKnife's exception rather than leaving a null field. castView then checks the view
   * against the field's type, and the quoted text names the field in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each listener is attached right after
    // its lookup, before view is reassigned.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Every click listener funnels into the one onViewClicked method, which tells the views apart
    // by id. DebouncingOnClickListener drops a second click that lands before the first has been
    // processed on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_carImg, "field 'ivCarImg'");
    target.ivCarImg = finder.castView(view, R.id.iv_carImg, "field 'ivCarImg'");
    view = finder.findRequiredView(source, R.id.tv_carName, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_carName, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.edt_car_num, "field 'edtCarNum'");
    target.edtCarNum = finder.castView(view, R.id.edt_car_num, "field 'edtCarNum'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.iv_key_img, "field 'ivKeyImg' and method 'onViewClicked'");
    target.ivKeyImg = finder.castView(view, R.id.iv_key_img, "field 'ivKeyImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_img, "field 'ivAddImg' and method 'onViewClicked'");
    target.ivAddImg = finder.castView(view, R.id.iv_add_img, "field 'ivAddImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close_img, "field 'ivCloseImg' and method 'onViewClicked'");
    target.ivCloseImg = finder.castView(view, R.id.iv_close_img, "field 'ivCloseImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_photo, "field 'tv_add_photo' and method 'onViewClicked'");
    target.tv_add_photo = finder.castView(view, R.id.tv_add_photo, "field 'tv_add_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the fields bind set, releasing the view references; the listeners stay attached
   * to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.ivCarImg = null;
    target.tvCarName = null;
    target.edtCarNum = null;
    target.edtPhone = null;
    target.ivKeyImg = null;
    target.ivAddImg = null;
    target.ivCloseImg = null;
    target.tvOk = null;
    target.tv_add_photo = null;
  }
}
