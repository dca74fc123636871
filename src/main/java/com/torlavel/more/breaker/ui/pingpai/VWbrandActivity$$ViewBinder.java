/*
 * Binds the brand screen's eleven views to the activity's fields. It routes debounced taps on six
 * views to the single onViewClicked(View), passing the tapped view so the handler can switch on
 * its id. rl_speed_ask is bound only for its click and gets no field. Unbind nulls all eleven
 * fields.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class VWbrandActivity$$ViewBinder<T extends VWbrandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is missing from the
        // layout, so the error names the field that did not bind.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_speed_ask, "field 'tv_speed_ask'");
        target.tv_speed_ask = finder.castView(view, R.id.tv_speed_ask, "field 'tv_speed_ask'");
        view = finder.findRequiredView(source, R.id.tv_english_ask, "field 'tv_english_ask'");
        target.tv_english_ask = finder.castView(view, R.id.tv_english_ask, "field 'tv_english_ask'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view itself, and onViewClicked tells the back button apart
                // from the other targets by its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imv_banner, "field 'imvBanner'");
        target.imvBanner = finder.castView(view, R.id.imv_banner, "field 'imvBanner'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
        target.ivNews = finder.castView(view, R.id.iv_news, "field 'ivNews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_jxs, "field 'ivJxs' and method 'onViewClicked'");
        target.ivJxs = finder.castView(view, R.id.iv_jxs, "field 'ivJxs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_see_car, "field 'ivSeeCar' and method 'onViewClicked'");
        target.ivSeeCar = finder.castView(view, R.id.iv_see_car, "field 'ivSeeCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_user_center, "field 'ivUserCenter' and method 'onViewClicked'");
        target.ivUserCenter = finder.castView(view, R.id.iv_user_center, "field 'ivUserCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrview'");
        target.ptrview = finder.castView(view, R.id.ptrview, "field 'ptrview'");
        // This view is looked up only to attach the click, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_speed_ask, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared. The click listeners stay on their views.
        target.layoutTitle = null;
        target.tv_speed_ask = null;
        target.tv_english_ask = null;
        target.layoutTitleLeft = null;
        target.imvBanner = null;
        target.banner = null;
        target.ivNews = null;
        target.ivJxs = null;
        target.ivSeeCar = null;
        target.ivUserCenter = null;
        target.ptrview = null;
    }
}
