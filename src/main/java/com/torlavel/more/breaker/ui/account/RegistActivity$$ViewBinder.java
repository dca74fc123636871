/*
 * Binds the registration screen's layout views to the fields of a RegistActivity and routes their
 * clicks to its onViewClicked handler. bind runs once per target, looking up each view by id and
 * casting it to the field's type. The order of views does not matter, but every listed id must
 * exist in the layout. unbind clears the same eleven fields so that later callbacks on the
 * activity see null views.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source through the finder. findRequiredView fails with the quoted
   * description if the id is missing, and castView fails with it if the view is not the field's
   * type, so a layout without any of these views stops binding at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_encode, "field 'edtEncode'");
    target.edtEncode = finder.castView(view, R.id.edt_encode, "field 'edtEncode'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    // Five views (tv_login, tv_vercode, layout_title_left, imv_eye, tv_user_agreement) get a
    // debouncing listener that passes rapid repeat taps on as a single call. Each one sends its
    // view to the same onViewClicked, which then switches on the view id.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vercode, "field 'tv_vercode' and method 'onViewClicked'");
    target.tv_vercode = finder.castView(view, R.id.tv_vercode, "field 'tv_vercode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.layout_title = finder.castView(view, R.id.layout_title, "field 'layout_title'");
    view = finder.findRequiredView(source, R.id.imv_eye, "field 'imvEye' and method 'onViewClicked'");
    target.imvEye = finder.castView(view, R.id.imv_eye, "field 'imvEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pwd, "field 'll_pwd'");
    target.ll_pwd = finder.castView(view, R.id.ll_pwd, "field 'll_pwd'");
    // line_pwd is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line_pwd, "field 'line_pwd'");
    target.line_pwd = view;
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onViewClicked'");
    target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every bound field but leaves the click listeners on the views.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.edtEncode = null;
    target.edtPassword = null;
    target.tvLogin = null;
    target.tv_vercode = null;
    target.layoutTitleLeft = null;
    target.layout_title = null;
    target.imvEye = null;
    target.ll_pwd = null;
    target.line_pwd = null;
    target.tv_user_agreement = null;
  }
}
