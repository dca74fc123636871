/*
 * Connects FindFixerActivity's annotated fields to the views of its layout and sends the clicks of
 * four of those views to its onViewClicked. bind finds each view by resource id in source, casts
 * it to the field's declared type and stores it on target. unbind sets the same thirteen fields
 * back to null, so the fields hold views only between the two calls.
 */
package com.torlavel.more.breaker.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class FindFixerActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.order.FindFixerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onViewClicked'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on this view reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so that onViewClicked can tell the four wired
                // views apart by their id.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.recently_gridview, "field 'recentlyGridview'");
        target.recentlyGridview = finder.castView(view, R.id.recently_gridview, "field 'recentlyGridview'");
        view = finder.findRequiredView(source, R.id.suggest_gridview, "field 'suggestGridview'");
        target.suggestGridview = finder.castView(view, R.id.suggest_gridview, "field 'suggestGridview'");
        view = finder.findRequiredView(source, R.id.active_gridview, "field 'activeGridview'");
        target.activeGridview = finder.castView(view, R.id.active_gridview, "field 'activeGridview'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.hsv_recent_fixer, "field 'hsvRecentFixer'");
        target.hsvRecentFixer = finder.castView(view, R.id.hsv_recent_fixer, "field 'hsvRecentFixer'");
        view = finder.findRequiredView(source, R.id.tv_no_recent, "field 'tvNoRecent'");
        target.tvNoRecent = finder.castView(view, R.id.tv_no_recent, "field 'tvNoRecent'");
        view = finder.findRequiredView(source, R.id.tv_fixers1, "field 'tv_fixers1'");
        target.tv_fixers1 = finder.castView(view, R.id.tv_fixers1, "field 'tv_fixers1'");
        view = finder.findRequiredView(source, R.id.tv_fixers2, "field 'tv_fixers2'");
        target.tv_fixers2 = finder.castView(view, R.id.tv_fixers2, "field 'tv_fixers2'");
        view = finder.findRequiredView(source, R.id.tv_fixers3, "field 'tv_fixers3'");
        target.tv_fixers3 = finder.castView(view, R.id.tv_fixers3, "field 'tv_fixers3'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
        target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleRight = null;
        target.recentlyGridview = null;
        target.suggestGridview = null;
        target.activeGridview = null;
        target.btnSubmit = null;
        target.layoutTitleLeft = null;
        target.hsvRecentFixer = null;
        target.tvNoRecent = null;
        target.tv_fixers1 = null;
        target.tv_fixers2 = null;
        target.tv_fixers3 = null;
        target.ll_search = null;
    }
}
