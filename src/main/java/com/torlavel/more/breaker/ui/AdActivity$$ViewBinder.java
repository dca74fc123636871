/*
 * Connects AdActivity to its layout. bind looks up each view in turn, casts it into the matching
 * target field, and attaches a listener that forwards clicks to target.onViewClicked. unbind
 * clears the three fields again.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.TimerEditText;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the three AdActivity views and routes clicks on imv_bg, imv_gif and tv_jump to onViewClicked;
 * findRequiredView makes every id mandatory in the layout.
 */
public class AdActivity$$ViewBinder<T extends AdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the error ButterKnife raises when the id is
        // absent or the cast fails, naming the field and method involved.
        view = (View) finder.findRequiredView(source, R.id.imv_bg, "field 'imvBg' and method 'onViewClicked'");
        target.imvBg = (ImageView) finder.castView(view, R.id.imv_bg, "field 'imvBg'");
        // ButterKnife's debouncing listener drops a tap that arrives before the previous click has
        // been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
        // The cast requires the layout's tv_jump to be a TimerEditText.
        target.tvJump = (TimerEditText) finder.castView(view, R.id.tv_jump, "field 'tvJump'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imv_gif, "field 'imvGif' and method 'onViewClicked'");
        target.imvGif = (GifImageView) finder.castView(view, R.id.imv_gif, "field 'imvGif'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners stay attached to the views.
        target.imvBg = null;
        target.tvJump = null;
        target.imvGif = null;
    }
}
