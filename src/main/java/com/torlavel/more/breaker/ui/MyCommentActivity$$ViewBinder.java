/*
 * Wires a MyCommentActivity to its layout. Five views are found by id, cast and stored in the
 * target's fields. The title's left icon also gets a click listener that calls onViewClicked with
 * no arguments. The list field lv comes from the my_comment_listview id, not from an id named lv.
 * unbind sets all five fields back to null.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class MyCommentActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.MyCommentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_comment_listview, "field 'lv'");
        target.lv = finder.castView(view, R.id.my_comment_listview, "field 'lv'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // The listener is debounced, so a burst of taps posted together runs onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
        target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
        view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
        target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.ptrView = null;
        target.vgEmpty = null;
    }
}
