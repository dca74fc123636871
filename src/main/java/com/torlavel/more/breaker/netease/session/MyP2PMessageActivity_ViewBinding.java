/*
 * Connects MyP2PMessageActivity's annotated fields to the views of its layout. The constructor
 * finds every required view by id, casts it to the field's type and assigns it, and routes the
 * back button's clicks to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing every field and detaching the click listener, and it works only once.
 */
package com.torlavel.more.breaker.netease.session;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torlavel.more.breaker.R;

import org.torbevo.view.imageview.CircleImageView;

public class MyP2PMessageActivity_ViewBinding<T extends MyP2PMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View imvBackView;

  public MyP2PMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = finder.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_job = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.rb_ratingbar = finder.findRequiredViewAsType(source, R.id.rb_ratingbar, "field 'rb_ratingbar'", RatingBar.class);
    target.tv_chat_number = finder.findRequiredViewAsType(source, R.id.tv_chat_number, "field 'tv_chat_number'", TextView.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.lv_cars = finder.findRequiredViewAsType(source, R.id.lv_cars, "field 'lv_cars'", RecyclerView.class);
    target.rl_technicianInfo = finder.findRequiredViewAsType(source, R.id.rl_technicianInfo, "field 'rl_technicianInfo'", RelativeLayout.class);
    target.end_order = finder.findRequiredViewAsType(source, R.id.end_order, "field 'end_order'", TextView.class);
    target.rob_time = finder.findRequiredViewAsType(source, R.id.rob_time, "field 'rob_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvBack = null;
    target.tvName = null;
    target.tv_job = null;
    target.rb_ratingbar = null;
    target.tv_chat_number = null;
    target.iv_head = null;
    target.lv_cars = null;
    target.rl_technicianInfo = null;
    target.end_order = null;
    target.rob_time = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;

    this.target = null;
  }
}
