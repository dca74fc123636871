/*
 * Binds the chat screen's layout views to the activity's fields and routes clicks on four of them
 * (back, avatar, end order, user info) to onViewClicked, following ButterKnife's generated-binder
 * contract. bind must run after the activity's content view exists, because every lookup is
 * required. unbind clears the same ten fields so the activity stops referencing the views.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * The type bound is T rather than the activity itself, so subclasses of the activity can reuse
 * this binder.
 */
public class MyP2PMessageActivity$$ViewBinder<T extends MyP2PMessageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for each view that needs both a field and a click listener; it is
		// attached to the listener right after the cast.
		View view;
		// A required lookup fails with this description when the id is absent from the layout, so
		// renaming a view id breaks binding at screen start.
		view = finder.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
		target.imvBack = finder.castView(view, R.id.imv_back, "field 'imvBack'");
		// The debouncing listener ignores a click that arrives while another click is being
		// handled, so fast double taps trigger onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
		target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.iv_banzi_lv = finder.castView(finder.findRequiredView(source, R.id.iv_banzi_lv, "field 'iv_banzi_lv'"), R.id.iv_banzi_lv, "field 'iv_banzi_lv'");
		target.rl_technicianInfo = finder.castView(finder.findRequiredView(source, R.id.rl_technicianInfo, "field 'rl_technicianInfo'"), R.id.rl_technicianInfo, "field 'rl_technicianInfo'");
		view = finder.findRequiredView(source, R.id.end_order, "field 'end_order' and method 'onViewClicked'");
		target.end_order = finder.castView(view, R.id.end_order, "field 'end_order'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rob_time = finder.castView(finder.findRequiredView(source, R.id.rob_time, "field 'rob_time'"), R.id.rob_time, "field 'rob_time'");
		target.tv_car_brand = finder.castView(finder.findRequiredView(source, R.id.tv_car_brand, "field 'tv_car_brand'"), R.id.tv_car_brand, "field 'tv_car_brand'");
		target.tv_haopin = finder.castView(finder.findRequiredView(source, R.id.tv_haopin, "field 'tv_haopin'"), R.id.tv_haopin, "field 'tv_haopin'");
		view = finder.findRequiredView(source, R.id.rl_userInfo, "field 'rlUserInfo' and method 'onViewClicked'");
		target.rlUserInfo = finder.castView(view, R.id.rl_userInfo, "field 'rlUserInfo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Only fields are nulled here; the click listeners stay on the views.
	 */
	@Override
	public void unbind(T target) {
		target.imvBack = null;
		target.tvName = null;
		target.iv_head = null;
		target.iv_banzi_lv = null;
		target.rl_technicianInfo = null;
		target.end_order = null;
		target.rob_time = null;
		target.tv_car_brand = null;
		target.tv_haopin = null;
		target.rlUserInfo = null;
	}
}
