/*
 * Binds the search screen's title text and back button onto the activity's fields and sends each
 * back-button tap to its onViewClicked. Unbind clears both fields so the activity no longer holds
 * the views.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class PoiSearchV2Activity$$ViewBinder<T extends PoiSearchV2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing from the layout, so
        // a renamed id shows up at bind time.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // DebouncingOnClickListener drops taps that follow too quickly after the previous one, so
        // a double tap cannot finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The back-button listener stays on the view, but the activity's fields no longer point at
        // either view.
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
    }
}
