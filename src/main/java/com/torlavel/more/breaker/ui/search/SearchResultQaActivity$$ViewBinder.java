/*
 * Connects the Q&A search screen's title, back button, list, pull-to-refresh view and empty layout
 * to the activity's fields, and clears them again. bind fetches each required id from source,
 * casts it to the field type and assigns it on target. unbind nulls the same five fields so the
 * activity keeps no view references.
 */
package com.torlavel.more.breaker.ui.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class SearchResultQaActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.search.SearchResultQaActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.layoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // Back-button clicks go through a debouncing listener, which ignores taps arriving in
        // quick succession, and then call onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // When an id is missing, findRequiredView fails with the given description, which names
        // the field the view was meant for.
        target.lv = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        target.ptrview = finder.castView((View) finder.findRequiredView(source, R.id.ptrview, "field 'ptrview'"), R.id.ptrview, "field 'ptrview'");
        target.vgEmpty = finder.castView((View) finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'"), R.id.vg_empty, "field 'vgEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.lv = null;
        target.ptrview = null;
        target.vgEmpty = null;
    }
}
