/*
 * Connects the views of a ShakeActivity layout to the activity's fields and its click handler.
 * bind looks each view up by resource ID through the Finder, casts it and stores it in the
 * matching field, and for five of the views attaches a debouncing click listener that forwards to
 * the target's onViewClicked. unbind later clears the stored view fields, so bind must run after
 * the layout is set and before any of those fields is read.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class ShakeActivity$$ViewBinder<T extends ShakeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the ID is missing, and the
        // quoted description names both the field and the method, so the failure message says
        // which binding needed the view.
        view = (View) finder.findRequiredView(source, R.id.imv_anim, "field 'imvAnim' and method 'onViewClicked'");
        target.imvAnim = (ImageView) finder.castView(view, R.id.imv_anim, "field 'imvAnim'");
        // Every listener forwards to the one onViewClicked, which tells the views apart by ID; the
        // debouncing base class drops a click that follows another in quick succession, so one tap
        // cannot start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShakeResultError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shake_result_error, "field 'tvShakeResultError'"), R.id.tv_shake_result_error, "field 'tvShakeResultError'");
        target.barShakeResult = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.bar_shake_result, "field 'barShakeResult'"), R.id.bar_shake_result, "field 'barShakeResult'");
        target.vgResult = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.vg_result, "field 'vgResult'"), R.id.vg_result, "field 'vgResult'");
        view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_myshake, "field 'tvMyShake' and method 'onViewClicked'");
        target.tvMyShake = (TextView) finder.castView(view, R.id.tv_myshake, "field 'tvMyShake'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGoodsList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_list, "field 'tvGoodsList'"), R.id.tv_goods_list, "field 'tvGoodsList'");
        target.tvGoodsListTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        target.tv_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
        // The back area and the share button have no matching field in the activity, so only the
        // click listener is attached to them.
        view = (View) finder.findRequiredView(source, R.id.layout_title_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the nine view fields so the activity no longer holds the views; the click listeners
     * set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.imvAnim = null;
        target.tvShakeResultError = null;
        target.barShakeResult = null;
        target.vgResult = null;
        target.tvMore = null;
        target.tvMyShake = null;
        target.tvGoodsList = null;
        target.tvGoodsListTitle = null;
        target.tv_num = null;
    }
}
