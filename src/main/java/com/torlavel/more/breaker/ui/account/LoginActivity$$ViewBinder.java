/*
 * Looks up each view of the login screen in the given source and stores it in the matching field
 * of the LoginActivity target. For each clickable view it also installs a listener that forwards
 * the click to target.onViewClicked. bind must run before the activity touches any of these
 * fields, and unbind nulls the same nineteen fields. Each lookup passes a description string that
 * the finder puts in its error message when an id is missing or the view has the wrong type.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * T is bounded by LoginActivity so this code can write the activity's package-private fields
 * directly, which works because this class sits in the same package as LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every id that needs both a field and a click listener, so the listener is
    // attached to the exact instance just stored in the field.
    View view;
    // findRequiredView fails with the given description instead of returning null, so a layout
    // lacking any of these ids stops binding at that point rather than leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // main thread has run, so a fast double tap reaches onViewClicked once; target is final so the
    // anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are found and cast in one expression; castView reports the
    // description if the view's class does not match the field's type.
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.edtSpeedPhone = finder.castView(finder.findRequiredView(source, R.id.edt_speed_phone, "field 'edtSpeedPhone'"), R.id.edt_speed_phone, "field 'edtSpeedPhone'");
    target.edtPassword = finder.castView(finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'"), R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_social_qq, "field 'ivSocialQq' and method 'onViewClicked'");
    target.ivSocialQq = finder.castView(view, R.id.iv_social_qq, "field 'ivSocialQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_social_wx, "field 'ivSocialWx' and method 'onViewClicked'");
    target.ivSocialWx = finder.castView(view, R.id.iv_social_wx, "field 'ivSocialWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_social_wb, "field 'ivSocialWb' and method 'onViewClicked'");
    target.ivSocialWb = finder.castView(view, R.id.iv_social_wb, "field 'ivSocialWb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onViewClicked'");
    target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_zhengce, "field 'tv_user_zhengce' and method 'onViewClicked'");
    target.tv_user_zhengce = finder.castView(view, R.id.tv_user_zhengce, "field 'tv_user_zhengce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpeedLogin = finder.castView(finder.findRequiredView(source, R.id.tv_speed_login, "field 'tvSpeedLogin'"), R.id.tv_speed_login, "field 'tvSpeedLogin'");
    // vDebug is stored as a plain View with no cast and gets no listener here; the activity
    // attaches its own click handler to it.
    target.vDebug = finder.findRequiredView(source, R.id.v_debug, "field 'vDebug'");
    target.llSpeedLogin = finder.castView(finder.findRequiredView(source, R.id.ll_speed_login, "field 'llSpeedLogin'"), R.id.ll_speed_login, "field 'llSpeedLogin'");
    target.llUserLogin = finder.castView(finder.findRequiredView(source, R.id.ll_user_login, "field 'llUserLogin'"), R.id.ll_user_login, "field 'llUserLogin'");
    target.is_agree = finder.castView(finder.findRequiredView(source, R.id.is_agree, "field 'is_agree'"), R.id.is_agree, "field 'is_agree'");
    // tv_next gets a forwarding listener like the others; whether it is clickable is later
    // switched by the activity from the is_agree check box.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views and
   * still hold target.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitleLeft = null;
    target.edtPhone = null;
    target.edtSpeedPhone = null;
    target.edtPassword = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.ivSocialQq = null;
    target.ivSocialWx = null;
    target.ivSocialWb = null;
    target.iv_clear = null;
    target.tv_register = null;
    target.tv_user_agreement = null;
    target.tv_user_zhengce = null;
    target.tvSpeedLogin = null;
    target.vDebug = null;
    target.llSpeedLogin = null;
    target.llUserLogin = null;
    target.is_agree = null;
    target.tv_next = null;
  }
}
