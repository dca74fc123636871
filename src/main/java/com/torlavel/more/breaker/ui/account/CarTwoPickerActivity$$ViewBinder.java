/*
 * Connects the views of the car picker layout to the fields of a CarTwoPickerActivity and wires
 * its click handlers. bind looks up each view by resource ID in the given source, casts it to the
 * field's type and stores it on the target. Four of the views also get a listener that forwards
 * their clicks to the target's onViewClicked. unbind clears the same fields again, so the fields
 * are only usable between bind and unbind.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * The binder writes the activity's package-private fields directly, which is why it sits in the
 * activity's package.
 */
public class CarTwoPickerActivity$$ViewBinder<T extends CarTwoPickerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, so each setOnClickListener call must come
        // right after the lookup of its own view and before view is reassigned.
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks the
        // ID, so a renamed or removed view ID shows up here rather than as a null field later.
        view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand'");
        target.tvCarBrand = finder.castView(view, R.id.tv_car_brand, "field 'tvCarBrand'");
        view = finder.findRequiredView(source, R.id.left_btn, "field 'left_btn' and method 'onViewClicked'");
        target.left_btn = finder.castView(view, R.id.left_btn, "field 'left_btn'");
        // The debouncing listener ignores further clicks until the main thread has run the
        // re-enable step it posts, so a fast double tap on back calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ID lv_list2 backs the field that is named after the list widget's class rather than
        // after the ID.
        view = finder.findRequiredView(source, R.id.lv_list2, "field 'vdoPinnedHeaderExpandableListView'");
        target.vdoPinnedHeaderExpandableListView = finder.castView(view, R.id.lv_list2, "field 'vdoPinnedHeaderExpandableListView'");
        view = finder.findRequiredView(source, R.id.iv_car1, "field 'ivCar1'");
        target.ivCar1 = finder.castView(view, R.id.iv_car1, "field 'ivCar1'");
        view = finder.findRequiredView(source, R.id.tv_car1, "field 'tvCar1'");
        target.tvCar1 = finder.castView(view, R.id.tv_car1, "field 'tvCar1'");
        view = finder.findRequiredView(source, R.id.iv_car2, "field 'ivCar2'");
        target.ivCar2 = finder.castView(view, R.id.iv_car2, "field 'ivCar2'");
        view = finder.findRequiredView(source, R.id.tv_car2, "field 'tvCar2'");
        target.tvCar2 = finder.castView(view, R.id.tv_car2, "field 'tvCar2'");
        view = finder.findRequiredView(source, R.id.iv_car3, "field 'ivCar3'");
        target.ivCar3 = finder.castView(view, R.id.iv_car3, "field 'ivCar3'");
        view = finder.findRequiredView(source, R.id.tv_car3, "field 'tvCar3'");
        target.tvCar3 = finder.castView(view, R.id.tv_car3, "field 'tvCar3'");
        view = finder.findRequiredView(source, R.id.tv_no_car, "field 'tv_no_car'");
        target.tv_no_car = finder.castView(view, R.id.tv_no_car, "field 'tv_no_car'");
        // All three car rows share the one onViewClicked handler, which tells them apart by view
        // ID.
        view = finder.findRequiredView(source, R.id.ll_car1, "field 'llCar1' and method 'onViewClicked'");
        target.llCar1 = finder.castView(view, R.id.ll_car1, "field 'llCar1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_car2, "field 'llCar2' and method 'onViewClicked'");
        target.llCar2 = finder.castView(view, R.id.ll_car2, "field 'llCar2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_car3, "field 'llCar3' and method 'onViewClicked'");
        target.llCar3 = finder.castView(view, R.id.ll_car3, "field 'llCar3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_love_car, "field 'll_love_car'");
        target.ll_love_car = finder.castView(view, R.id.ll_love_car, "field 'll_love_car'");
        view = finder.findRequiredView(source, R.id.tv_love_car, "field 'tv_love_car'");
        target.tv_love_car = finder.castView(view, R.id.tv_love_car, "field 'tv_love_car'");
    }
    @Override
    public void unbind(T target) {
        // Nulls all fifteen fields that bind set, so the activity holds no references to its views
        // after unbind.
        target.tvCarBrand = null;
        target.left_btn = null;
        target.vdoPinnedHeaderExpandableListView = null;
        target.ivCar1 = null;
        target.tvCar1 = null;
        target.ivCar2 = null;
        target.tvCar2 = null;
        target.ivCar3 = null;
        target.tvCar3 = null;
        target.tv_no_car = null;
        target.llCar1 = null;
        target.llCar2 = null;
        target.llCar3 = null;
        target.ll_love_car = null;
        target.tv_love_car = null;
    }
}
