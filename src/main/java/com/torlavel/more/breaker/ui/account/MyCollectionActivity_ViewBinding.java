/*
 * Fills MyCollectionActivity's tab strip, pager, title bar and edit text view by id from the
 * source, and clears them again on unbind.
 */
package com.torlavel.more.breaker.ui.account;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.torlavel.more.breaker.R;

import org.torbevo.template.pager.FragmentPager;
import org.torbevo.view.widget.TitleBar;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  public MyCollectionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the error.
    target.tl_2 = finder.findRequiredViewAsType(source, R.id.tl_2, "field 'tl_2'", SlidingTabLayout.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", FragmentPager.class);
    target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tv_edit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works once. It clears this.target at the end, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tl_2 = null;
    target.pager = null;
    target.titlebar = null;
    target.tv_edit = null;

    this.target = null;
  }
}
