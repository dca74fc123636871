/*
 * Connects SettingActivity's title bar, five MenuItem rows and logout button to views found under
 * source; unbind clears those same fields and drops the activity reference.
 */
package com.torlavel.more.breaker.ui.account;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import car.more.worse.widget.MenuItem;

import com.torlavel.more.breaker.R;

import org.torbevo.view.widget.TitleBar;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Required lookups: binding fails at once if any id is absent from source or its view is not of
   * the expected type.
   */
  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.menu_account = finder.findRequiredViewAsType(source, R.id.menu_account, "field 'menu_account'", MenuItem.class);
    target.menu_feedback = finder.findRequiredViewAsType(source, R.id.menu_feedback, "field 'menu_feedback'", MenuItem.class);
    target.menu_tellback = finder.findRequiredViewAsType(source, R.id.menu_tellback, "field 'menu_tellback'", MenuItem.class);
    target.menu_about = finder.findRequiredViewAsType(source, R.id.menu_about, "field 'menu_about'", MenuItem.class);
    target.menu_version = finder.findRequiredViewAsType(source, R.id.menu_version, "field 'menu_version'", MenuItem.class);
    target.btn_logout = finder.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since the last step of unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.menu_account = null;
    target.menu_feedback = null;
    target.menu_tellback = null;
    target.menu_about = null;
    target.menu_version = null;
    target.btn_logout = null;

    // Dropping the reference frees the activity from this binding and marks the binding as spent
    // for the guard above.
    this.target = null;
  }
}
