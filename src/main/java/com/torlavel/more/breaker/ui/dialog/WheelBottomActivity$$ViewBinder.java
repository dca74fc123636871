/*
 * Binds WheelBottomActivity's wheel and its two text buttons by ID, and sends both buttons' clicks
 * to the target's onClick, which tells them apart by view ID.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class WheelBottomActivity$$ViewBinder<T extends WheelBottomActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks an ID, so the layout and these
        // fields must change together.
        view = finder.findRequiredView(source, R.id.wheel, "field 'wheelView'");
        target.wheelView = finder.castView(view, R.id.wheel, "field 'wheelView'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
        // Debouncing keeps a rapid double tap on OK from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears the three fields; the buttons keep their listeners.
     */
    @Override public void unbind(T target) {
        target.wheelView = null;
        target.tv_ok = null;
        target.tv_cancel = null;
    }
}
