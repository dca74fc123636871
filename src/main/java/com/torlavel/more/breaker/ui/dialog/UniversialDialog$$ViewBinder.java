/*
 * Binds each view of UniversialDialog's layout to its field by ID, and sends clicks from tvOk1,
 * tvOk2 and imv_close to the target's single onClick handler through debouncing listeners. bind
 * must run after the content view is set, because findRequiredView fails when an ID is missing.
 * unbind clears the same eight fields, so the target holds no views after teardown.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class UniversialDialog$$ViewBinder<T extends UniversialDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description strings appear only in the error raised when a required view is absent
        // or has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_ok1, "field 'tvOk1' and method 'onClick'");
        target.tvOk1 = finder.castView(view, R.id.tv_ok1, "field 'tvOk1'");
        // A debouncing listener drops repeat clicks that arrive before the current one is handled,
        // so a rapid double tap normally reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onClick'");
        target.tvOk2 = finder.castView(view, R.id.tv_ok2, "field 'tvOk2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.middle_view, "field 'middleView'");
        // middleView and view_ok are plain View fields, so no cast is needed.
        target.middleView = view;
        view = finder.findRequiredView(source, R.id.view_ok, "field 'view_ok'");
        target.view_ok = view;
        view = finder.findRequiredView(source, R.id.imv_close, "field 'imv_close' and method 'onClick'");
        target.imv_close = finder.castView(view, R.id.imv_close, "field 'imv_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    }

    /**
     * Nulls every field that bind set; the click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvContent = null;
        target.tvOk1 = null;
        target.tvOk2 = null;
        target.middleView = null;
        target.view_ok = null;
        target.imv_close = null;
        target.tvTip = null;
    }
}
