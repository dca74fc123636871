/*
 * Connects the views of the search result layout to SearchResultActivity's fields and its click
 * handler. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target. For the four clickable ids it also attaches a listener that forwards to
 * onViewClicked. unbind nulls the same sixteen fields, leaving the activity holding no views.
 */
package com.torlavel.more.breaker.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;

/**
 * Typed on T so one binder serves SearchResultActivity and any subclass; every field it writes is
 * package-visible on that activity.
 */
public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view only needs holding until it is
        // cast and, for clickable ones, given its listener.
        View view;
        // findRequiredView fails on a missing id instead of returning null, and puts the quoted
        // text in its message; castView does the same when the view is not a GeneralPTRView.
        view = (View) finder.findRequiredView(source, R.id.ptrview, "field 'ptrview'");
        target.ptrview = (GeneralPTRView) finder.castView(view, R.id.ptrview, "field 'ptrview'");
        view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft'");
        target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.layout_title_edt, "field 'layoutTitleEdt'");
        target.layoutTitleEdt = (EditText) finder.castView(view, R.id.layout_title_edt, "field 'layoutTitleEdt'");
        // The message names the method too because this view is both a field and a click target;
        // the listener goes on the same view that was just cast.
        view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onViewClicked'");
        target.layoutTitleRight = (TextView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onViewClicked once; all four click targets share
        // that handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_title_edt_del, "field 'layoutTitleEdtDel' and method 'onViewClicked'");
        target.layoutTitleEdtDel = (ImageView) finder.castView(view, R.id.layout_title_edt_del, "field 'layoutTitleEdtDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_more_ask, "field 'tvMoreAsk' and method 'onViewClicked'");
        target.tvMoreAsk = (TextView) finder.castView(view, R.id.tv_more_ask, "field 'tvMoreAsk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.lv_ask, "field 'lvAsk'");
        target.lvAsk = (GeneralInnerListView) finder.castView(view, R.id.lv_ask, "field 'lvAsk'");
        view = (View) finder.findRequiredView(source, R.id.lv_fixer, "field 'lvFixer'");
        target.lvFixer = (GeneralInnerListView) finder.castView(view, R.id.lv_fixer, "field 'lvFixer'");
        view = (View) finder.findRequiredView(source, R.id.tv_more_case, "field 'tvMoreCase' and method 'onViewClicked'");
        target.tvMoreCase = (TextView) finder.castView(view, R.id.tv_more_case, "field 'tvMoreCase'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.lv_case, "field 'lvCase'");
        target.lvCase = (GeneralInnerListView) finder.castView(view, R.id.lv_case, "field 'lvCase'");
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.lv_lenovo, "field 'lvLenovo'");
        target.lvLenovo = (ListView) finder.castView(view, R.id.lv_lenovo, "field 'lvLenovo'");
        view = (View) finder.findRequiredView(source, R.id.fixer_title, "field 'fixerTitle'");
        // fixerTitle and fixerLine are declared as plain View, so the found view is stored without
        // castView.
        target.fixerTitle = view;
        view = (View) finder.findRequiredView(source, R.id.fixer_line, "field 'fixerLine'");
        target.fixerLine = view;
        view = (View) finder.findRequiredView(source, R.id.empty_qa, "field 'emptyQa'");
        target.emptyQa = (EmptyLayout) finder.castView(view, R.id.empty_qa, "field 'emptyQa'");
        view = (View) finder.findRequiredView(source, R.id.empty_case, "field 'emptyCase'");
        target.emptyCase = (EmptyLayout) finder.castView(view, R.id.empty_case, "field 'emptyCase'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the set bind filled; after this, code on the activity that reads these
        // fields, such as a late result callback, sees null.
        target.ptrview = null;
        target.layoutTitleLeft = null;
        target.layoutTitleEdt = null;
        target.layoutTitleRight = null;
        target.layoutTitleEdtDel = null;
        target.tvMoreAsk = null;
        target.lvAsk = null;
        target.lvFixer = null;
        target.tvMoreCase = null;
        target.lvCase = null;
        target.scrollView = null;
        target.lvLenovo = null;
        target.fixerTitle = null;
        target.fixerLine = null;
        target.emptyQa = null;
        target.emptyCase = null;
    }
}
