/*
 * Connects each view in the complaint detail layout to its matching field on the activity, and
 * routes four clickable views to the activity's single onViewClicked handler. bind looks up each
 * id with findRequiredView, which throws with the given description if the id is missing from the
 * layout, then casts the view to the field's declared type. unbind sets the same twelve fields
 * back to null, so the activity stops holding those views once it is unbound.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.torlavel.more.breaker.R;

/**
 * The type bound T lets this binder write package-private fields of ComplaintDetailActivity or of
 * any subclass.
 */
public class ComplaintDetailActivity$$ViewBinder<T extends ComplaintDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup, and the clickable ones get their listener
        // through it before it is overwritten.
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        // The description names both the field and the method, so a missing id reports both
        // bindings that depend on it.
        view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous
        // one has been processed, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it, and the clicked view
                // is passed through so the activity can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.image_gridview, "field 'imageGridview'");
        target.imageGridview = (InnerGridView) finder.castView(view, R.id.image_gridview, "field 'imageGridview'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_complain, "field 'tvNoComplain'");
        target.tvNoComplain = (TextView) finder.castView(view, R.id.tv_no_complain, "field 'tvNoComplain'");
        view = (View) finder.findRequiredView(source, R.id.complain_listview, "field 'complainListview'");
        target.complainListview = (GeneralInnerListView) finder.castView(view, R.id.complain_listview, "field 'complainListview'");
        view = (View) finder.findRequiredView(source, R.id.ll_complain_list, "field 'llComplainList'");
        target.llComplainList = (LinearLayout) finder.castView(view, R.id.ll_complain_list, "field 'llComplainList'");
        // Add-follow-up button, which shares the handler with the back arrow and both close
        // buttons.
        view = (View) finder.findRequiredView(source, R.id.btn_add_complain, "field 'btnAddComplain' and method 'onViewClicked'");
        target.btnAddComplain = (TextView) finder.castView(view, R.id.btn_add_complain, "field 'btnAddComplain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_close_complain, "field 'tvCloseComplain' and method 'onViewClicked'");
        target.tvCloseComplain = (TextView) finder.castView(view, R.id.tv_close_complain, "field 'tvCloseComplain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvClose and tvCloseComplain both lead to the same close dialog in the activity.
        view = (View) finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = (TextView) finder.castView(view, R.id.tv_close, "field 'tvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container that holds the action buttons, hidden as a whole for one complaint state.
        view = (View) finder.findRequiredView(source, R.id.ll_complain, "field 'llComplain'");
        target.llComplain = (LinearLayout) finder.castView(view, R.id.ll_complain, "field 'llComplain'");
    }

    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.tvContent = null;
        target.imageGridview = null;
        target.tvTime = null;
        target.tvNoComplain = null;
        target.complainListview = null;
        target.llComplainList = null;
        target.btnAddComplain = null;
        target.tvCloseComplain = null;
        target.tvClose = null;
        target.llComplain = null;
    }
}
