/*
 * Wires a QuestionActivity to its layout. The title text, left icon, question list,
 * pull-to-refresh container and empty layout are found by id, cast and stored in the target's
 * fields. The left icon also gets a debounced click listener that calls onViewClicked with no
 * arguments. unbind nulls all five fields, so the activity must not touch them afterwards.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class QuestionActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.QuestionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field or method if the id is
        // absent from the inflated layout.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.question_listview, "field 'questionListview'");
        target.questionListview = finder.castView(view, R.id.question_listview, "field 'questionListview'");
        view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
        target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
        view = finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
        target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.questionListview = null;
        target.ptrView = null;
        target.vgEmpty = null;
    }
}
