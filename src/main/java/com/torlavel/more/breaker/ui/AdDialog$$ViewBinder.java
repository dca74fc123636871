/*
 * Binds AdDialog's imvAvatar and imvClose from the layout and forwards clicks on both to
 * onViewClicked through debouncing listeners. unbind nulls the two fields but leaves the listeners
 * in place.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class AdDialog$$ViewBinder<T extends AdDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if imv_avatar is absent, so the dialog
        // layout must contain both ids.
        view = (View) finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar' and method 'onViewClicked'");
        target.imvAvatar = (ImageView) finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Both views share one onViewClicked, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'onViewClicked'");
        target.imvClose = (ImageView) finder.castView(view, R.id.imv_close, "field 'imvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imvAvatar = null;
        target.imvClose = null;
    }
}
