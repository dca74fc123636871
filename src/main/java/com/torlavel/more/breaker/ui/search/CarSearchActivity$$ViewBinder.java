/*
 * Binds CarSearchActivity's search box, right title button, suggestion list and search container
 * to the layout by id, casting each view to its field type. The right title button and the clear
 * icon get debouncing listeners that call onViewClicked. The clear icon gets no field, only its
 * listener. unbind nulls the four stored fields.
 */
package com.torlavel.more.breaker.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class CarSearchActivity$$ViewBinder<T extends CarSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, and it names the field
        // from this text in the error.
        view = (View) finder.findRequiredView(source, R.id.layout_title_edt, "field 'layoutTitleEdt'");
        target.layoutTitleEdt = (EditText) finder.castView(view, R.id.layout_title_edt, "field 'layoutTitleEdt'");
        view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onViewClicked'");
        target.layoutTitleRight = (TextView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lv_lenovo, "field 'lvLenovo'");
        target.lvLenovo = (ListView) finder.castView(view, R.id.lv_lenovo, "field 'lvLenovo'");
        view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
        // The description names only the method because this view is looked up solely to attach
        // the click handler.
        view = (View) finder.findRequiredView(source, R.id.layout_title_edt_del, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.layoutTitleEdt = null;
        target.layoutTitleRight = null;
        target.lvLenovo = null;
        target.llSearch = null;
    }
}
