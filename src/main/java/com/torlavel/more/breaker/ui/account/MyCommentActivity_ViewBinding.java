/*
 * Assigns MyCommentActivity's tab strip, pager and title bar by id from the source, and nulls them
 * on unbind.
 */
package com.torlavel.more.breaker.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.torlavel.more.breaker.R;

import org.torbevo.template.pager.FragmentPager;
import org.torbevo.view.widget.TitleBar;

public class MyCommentActivity_ViewBinding<T extends MyCommentActivity> implements Unbinder {
  protected T target;

  public MyCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tl_2 = finder.findRequiredViewAsType(source, R.id.tl_2, "field 'tl_2'", SlidingTabLayout.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", FragmentPager.class);
    target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tl_2 = null;
    target.pager = null;
    target.titlebar = null;

    this.target = null;
  }
}
