/*
 * Binds FuelUpActivity's title text, back icon, progress bar and X5 WebView by view id into its
 * fields. Clicks on the back icon are routed to onViewClicked through a debouncing listener, so
 * rapid repeat taps are ignored. Each view is required, so a layout missing one of these ids fails
 * during bind with the quoted field name in the error; unbind clears the same four fields.
 */
package com.torlavel.more.breaker.ui.chezhubang;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class FuelUpActivity$$ViewBinder<T extends FuelUpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.bar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.x5Webview, "field 'x5webView'");
        target.x5webView = finder.castView(view, R.id.x5Webview, "field 'x5webView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once it is unbound.
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.progressBar = null;
        target.x5webView = null;
    }
}
