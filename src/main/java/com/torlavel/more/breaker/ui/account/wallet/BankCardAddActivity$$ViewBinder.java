/*
 * Wires the add-bank-card screen's views into its activity by looking each one up by id in the
 * source and storing it, cast, in the matching field of the target. Three of those views, the
 * title's left view, the code-send view and the confirm view, also get a debounced click listener
 * that passes the clicked view to the target's single onViewClicked handler. That handler tells
 * them apart by id. The unbind method clears the same eleven fields that bind sets.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class BankCardAddActivity$$ViewBinder<T extends BankCardAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This one local is reused for every lookup, so each setOnClickListener call acts on the
        // view found just before it.
        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so a renamed or deleted id surfaces here as a bind-time error naming the field.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // The debouncing listener drops a click that arrives while a previous click is still being
        // handled, which keeps a fast double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_realname, "field 'edtRealname'");
        target.edtRealname = finder.castView(view, R.id.edt_realname, "field 'edtRealname'");
        view = finder.findRequiredView(source, R.id.edt_phonenumber, "field 'edtPhonenumber'");
        target.edtPhonenumber = finder.castView(view, R.id.edt_phonenumber, "field 'edtPhonenumber'");
        view = finder.findRequiredView(source, R.id.edt_vercode, "field 'edtVercode'");
        target.edtVercode = finder.castView(view, R.id.edt_vercode, "field 'edtVercode'");
        view = finder.findRequiredView(source, R.id.tv_vercode, "field 'tvVercode' and method 'onViewClicked'");
        target.tvVercode = finder.castView(view, R.id.tv_vercode, "field 'tvVercode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_kaihuhang, "field 'edtKaihuhang'");
        target.edtKaihuhang = finder.castView(view, R.id.edt_kaihuhang, "field 'edtKaihuhang'");
        view = finder.findRequiredView(source, R.id.edt_cardnumber1, "field 'edtCardnumber1'");
        target.edtCardnumber1 = finder.castView(view, R.id.edt_cardnumber1, "field 'edtCardnumber1'");
        view = finder.findRequiredView(source, R.id.edt_cardnumber2, "field 'edtCardnumber2'");
        target.edtCardnumber2 = finder.castView(view, R.id.edt_cardnumber2, "field 'edtCardnumber2'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_idcard, "field 'edtIdCard'");
        target.edtIdCard = finder.castView(view, R.id.edt_idcard, "field 'edtIdCard'");
    }

    /**
     * Nulls each bound field so the activity no longer holds its views. Any callback that runs
     * after this, such as a countdown tick, must check the field for null.
     */
    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.edtRealname = null;
        target.edtPhonenumber = null;
        target.edtVercode = null;
        target.tvVercode = null;
        target.edtKaihuhang = null;
        target.edtCardnumber1 = null;
        target.edtCardnumber2 = null;
        target.tvOk = null;
        target.edtIdCard = null;
    }
}
