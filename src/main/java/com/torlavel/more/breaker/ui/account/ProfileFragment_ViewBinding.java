/*
 * Connects ProfileFragment's view fields to views found under source and clears them again: the
 * constructor fills three RelativeLayout buttons and five MenuItem rows, and unbind nulls those
 * same fields and drops the fragment reference.
 */
package com.torlavel.more.breaker.ui.account;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import car.more.worse.widget.MenuItem;

import com.torlavel.more.breaker.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is a required one, so binding fails at once if an id is missing from source or its
   * view has another type.
   */
  public ProfileFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btn_my_qa = finder.findRequiredViewAsType(source, R.id.btn_my_qa, "field 'btn_my_qa'", RelativeLayout.class);
    target.btn_my_comment = finder.findRequiredViewAsType(source, R.id.btn_my_comment, "field 'btn_my_comment'", RelativeLayout.class);
    target.btn_my_fav = finder.findRequiredViewAsType(source, R.id.btn_my_fav, "field 'btn_my_fav'", RelativeLayout.class);
    target.menu_hd = finder.findRequiredViewAsType(source, R.id.menu_hd, "field 'menu_hd'", MenuItem.class);
    target.menu_sys = finder.findRequiredViewAsType(source, R.id.menu_sys, "field 'menu_sys'", MenuItem.class);
    target.menu_feedback = finder.findRequiredViewAsType(source, R.id.menu_feedback, "field 'menu_feedback'", MenuItem.class);
    target.menu_car = finder.findRequiredViewAsType(source, R.id.menu_car, "field 'menu_car'", MenuItem.class);
    target.menu_setting = finder.findRequiredViewAsType(source, R.id.menu_setting, "field 'menu_setting'", MenuItem.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call stops here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_my_qa = null;
    target.btn_my_comment = null;
    target.btn_my_fav = null;
    target.menu_hd = null;
    target.menu_sys = null;
    target.menu_feedback = null;
    target.menu_car = null;
    target.menu_setting = null;

    // Clearing the reference is what the guard above checks on a later call.
    this.target = null;
  }
}
