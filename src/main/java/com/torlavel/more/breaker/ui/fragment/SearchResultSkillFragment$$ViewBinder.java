/*
 * Binds the three views of the skill search result layout to the fragment's lv, ptrView and
 * vgEmpty fields and releases them again. bind must run after the layout is inflated, and unbind
 * before the views are dropped.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;

public class SearchResultSkillFragment$$ViewBinder<T extends SearchResultSkillFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each id is looked up as a required view, and the quoted field name identifies the field if
     * it is absent, then cast to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //调用findRequiredView方法根据id找到指定的view实例，并调用castView方法转换为对应的控件类型
        View view;
        //控件id
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        //控件id对应的view强制转换为lv
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        //控件id
        view = (View) finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
        //控件id对应的view强制转换为ptrView
        target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
        //控件id
        view = (View) finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
        //控件id对应的view强制转换为vgEmpty
        target.vgEmpty = finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
    }

    /**
     * Nulling the fields is what the fragment's null checks on lv, ptrView and vgEmpty rely on
     * once the views are gone.
     */
    @Override
    public void unbind(final T target) {
        target.lv = null;
        target.ptrView = null;
        target.vgEmpty = null;
    }

}
