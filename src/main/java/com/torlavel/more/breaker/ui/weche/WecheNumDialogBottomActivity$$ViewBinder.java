/*
 * Binds the bottom plate-picker activity's views with ButterKnife. bind finds the grid and stores
 * it in the target's gv field. It then attaches debounced click listeners to the cancel text, the
 * root view and the title group, and all three forward the clicked view to onViewClicked. unbind
 * clears only gv.
 */
package com.torlavel.more.breaker.ui.weche;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class WecheNumDialogBottomActivity$$ViewBinder<T extends WecheNumDialogBottomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming this description if the layout lacks the id,
    // so a missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the
    // first one is handled, which stops a double tap from finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.vg_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only gv is a field, so it is the only reference to clear.
   */
  @Override public void unbind(T target) {
    target.gv = null;
  }
}
