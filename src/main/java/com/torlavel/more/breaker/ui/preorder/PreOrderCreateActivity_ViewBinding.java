/*
 * Looks up each view the activity needs by resource id in the given source, stores it in the
 * activity's field, and attaches debounced click listeners to the two submit buttons. The
 * constructor does all the wiring, and unbind reverses it exactly once. Every lookup uses a
 * required finder call, so a layout missing any of these ids fails at bind time instead of leaving
 * a null field. The object keeps the target and both clickable views so that unbind can clear the
 * fields and detach the listeners afterwards.
 */
package com.torlavel.more.breaker.ui.preorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import car.more.worse.widget.MenuItem;

import com.torlavel.more.breaker.R;

import org.torbevo.view.widget.TitleBar;

public class PreOrderCreateActivity_ViewBinding<T extends PreOrderCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the clickSubmit listener from this button.
   */
  private View view2131755290;

  /**
   * Kept only so unbind can remove the clickFixerSubmit listener from this button.
   */
  private View view2131755581;

  public PreOrderCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tv_car = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", MenuItem.class);
    View view;
    // The one looked-up view is used both as the Button field and as the click source, so the
    // field and the listener refer to the same object.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickSubmit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131755290 = view;
    // DebouncingOnClickListener forwards a click to doClick, which calls the activity's handler
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit2, "field 'btn_submit2' and method 'clickFixerSubmit'");
    target.btn_submit2 = finder.castView(view, R.id.btn_submit2, "field 'btn_submit2'", Button.class);
    view2131755581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFixerSubmit(p0);
      }
    });
    target.tv_limit = finder.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.et_problem = finder.findRequiredViewAsType(source, R.id.et_problem, "field 'et_problem'", EditText.class);
    target.rv_friends = finder.findRequiredViewAsType(source, R.id.rv_friends, "field 'rv_friends'", RecyclerView.class);
    target.tv_none = finder.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
    target.ll_selected_fixer = finder.findRequiredView(source, R.id.ll_selected_fixer, "field 'll_selected_fixer'");
    target.ll_historical_fixers = finder.findRequiredView(source, R.id.ll_historical_fixers, "field 'll_historical_fixers'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tv_car = null;
    target.btn_submit = null;
    target.btn_submit2 = null;
    target.tv_limit = null;
    target.tv_num = null;
    target.et_problem = null;
    target.rv_friends = null;
    target.tv_none = null;
    target.ll_selected_fixer = null;
    target.ll_historical_fixers = null;

    // The listeners hold the activity through target, so they are detached before the references
    // are dropped.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755581.setOnClickListener(null);
    view2131755581 = null;

    // Clearing target last is what makes a later unbind call hit the guard above.
    this.target = null;
  }
}
