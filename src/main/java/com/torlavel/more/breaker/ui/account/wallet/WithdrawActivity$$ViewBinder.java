/*
 * Connects WithdrawActivity's annotated view fields to the views found in the given source. It
 * routes clicks on the back arrow and the confirm button to the activity's single click handler,
 * and unbind clears the same fields again.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class WithdrawActivity$$ViewBinder<T extends com.torlavel.more.breaker.ui.account.wallet.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent, so every
        // listed id must exist in the inflated layout. castView then casts the view to the field's
        // declared type.
        target.layoutTitle = finder.castView((View)finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        // The view is kept in a local because it is both assigned to a field and given a click
        // listener.
        View view_layout_title_left = (View)finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view_layout_title_left, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one is
        // handled. Both listeners pass the clicked view so onViewClicked can switch on its id.
        view_layout_title_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = finder.castView((View)finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        target.edtMoney = finder.castView((View)finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'"), R.id.edt_money, "field 'edtMoney'");
        target.tvAll = finder.castView((View)finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'");
        View view_tv_ok = (View)finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = finder.castView(view_tv_ok, R.id.tv_ok, "field 'tvOk'");
        view_tv_ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lv = finder.castView((View)finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        target.vgEmpty = finder.castView((View)finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'"), R.id.vg_empty, "field 'vgEmpty'");
        target.ptrview = finder.castView((View)finder.findRequiredView(source, R.id.ptrview, "field 'ptrview'"), R.id.ptrview, "field 'ptrview'");
        target.ll_record = finder.castView((View)finder.findRequiredView(source, R.id.ll_record, "field 'll_record'"), R.id.ll_record, "field 'll_record'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the target's references to its views. This is why
        // several activity methods check vgEmpty, ptrview or tvAll for null before touching them.
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.tvTip = null;
        target.edtMoney = null;
        target.tvAll = null;
        target.tvOk = null;
        target.lv = null;
        target.vgEmpty = null;
        target.ptrview = null;
        target.ll_record = null;
    }
}
