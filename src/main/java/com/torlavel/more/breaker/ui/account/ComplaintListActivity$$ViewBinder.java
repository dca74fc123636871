/*
 * Connects the complaint list layout's views to the list activity's six fields, and sends taps on
 * the back arrow and the right title view to its onViewClicked method. Each lookup uses
 * findRequiredView, which throws with the given description if the id is missing, and then casts
 * the view to the field's type. unbind nulls all six fields and leaves the listeners attached to
 * their views.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;

public class ComplaintListActivity$$ViewBinder<T extends ComplaintListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // The debouncing listener drops a repeat tap that arrives before the earlier one has been
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The right title view is wired to the same handler as the back arrow, so onViewClicked
        // receives both ids.
        view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onViewClicked'");
        target.layoutTitleRight = (TextView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list view, empty layout and pull-to-refresh container need no listener here; the
        // activity attaches their listeners itself.
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (GeneralListView) finder.castView(view, R.id.lv, "field 'lv'");
        view = (View) finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
        target.vgEmpty = (EmptyLayout) finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
        view = (View) finder.findRequiredView(source, R.id.ptrview, "field 'ptrview'");
        target.ptrview = (GeneralPTRView) finder.castView(view, R.id.ptrview, "field 'ptrview'");
    }

    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.lv = null;
        target.vgEmpty = null;
        target.ptrview = null;
    }
}
