/*
 * Binds WithdrawRecordActivity's title, back arrow, list, empty layout and pull-to-refresh fields
 * from the given source. Back-arrow clicks go to onViewClicked through ButterKnife's debouncing
 * listener, and unbind clears those fields.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class WithdrawRecordActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.account.wallet.WithdrawRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.layoutTitle = finder.castView((View)finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        // The back arrow is kept in a local so it can be both assigned and given a listener. The
        // handler here takes no view argument.
        View view_layout_title_left = (View)finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view_layout_title_left, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view_layout_title_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each findRequiredView call fails with its quoted description if the id is missing from
        // the layout, so the record layout must define all of them.
        target.lv = finder.castView((View)finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        target.vgEmpty = finder.castView((View)finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'"), R.id.vg_empty, "field 'vgEmpty'");
        target.ptrview = finder.castView((View)finder.findRequiredView(source, R.id.ptrview, "field 'ptrview'"), R.id.ptrview, "field 'ptrview'");
    }

    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.lv = null;
        target.vgEmpty = null;
        target.ptrview = null;
    }
}
