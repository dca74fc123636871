/*
 * Binds the nickname screen's title, back icon, name field, clear icon and confirm button to a
 * ChangeNameActivity and routes clicks on the back icon, clear icon and confirm button to its
 * onViewClicked. unbind nulls the five fields that bind set.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class ChangeNameActivity$$ViewBinder<T extends ChangeNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // If edt_name is missing from the layout, findRequiredView fails here with a message
        // naming edtName.
        view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
        target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        // The debouncing listener ignores clicks until the main thread runs the re-enable step it
        // posts, so a fast double tap on confirm starts one request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.edtName = null;
        target.ivClear = null;
        target.tvOk = null;
    }
}
