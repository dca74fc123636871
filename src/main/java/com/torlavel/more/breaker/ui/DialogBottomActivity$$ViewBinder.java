/*
 * Connects a DialogBottomActivity to its inflated views. The list and menu container are looked up
 * by id, cast and stored in the target's fields. Clicks on the cancel text and on the root view
 * both go to onViewClicked with the clicked view. unbind clears only the two fields and leaves the
 * click listeners on the views.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class DialogBottomActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.DialogBottomActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field or method when the id is
        // not in the inflated layout.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
        target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.ll_menu = null;
    }
}
