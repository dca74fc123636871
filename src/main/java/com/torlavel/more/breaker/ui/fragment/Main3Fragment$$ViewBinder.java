/*
 * Connects the fifteen view fields of Main3Fragment to views in its layout and clears them again.
 * bind looks up each id through the ButterKnife finder and assigns the cast result to the matching
 * target field. unbind sets those same fields back to null. The two methods must stay in step: a
 * field added to one needs the same id and name in the other, and in the fragment's @Bind
 * annotations.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.torlavel.more.breaker.R;

/**
 * Generic over subclasses of Main3Fragment, so the same binder fills fields that a subclass
 * inherits. The fields it writes have package access, which is why it must sit in the same package
 * as the fragment.
 */
public class Main3Fragment$$ViewBinder<T extends Main3Fragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each binding takes two steps. findRequiredView finds the id inside source and fails with the
     * quoted field description if it is absent. castView then converts the view to the field's
     * declared type and fails with the same description on a type mismatch. The one local view is
     * reused for every lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
        target.tvQuestion = (TextView) finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
        view = (View) finder.findRequiredView(source, R.id.service_question_listview, "field 'serviceQuestionListview'");
        target.serviceQuestionListview = (InnerGridView) finder.castView(view, R.id.service_question_listview, "field 'serviceQuestionListview'");
        view = (View) finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
        target.llQuestion = (LinearLayout) finder.castView(view, R.id.ll_question, "field 'llQuestion'");
        view = (View) finder.findRequiredView(source, R.id.tv_complaint, "field 'tvComplaint'");
        target.tvComplaint = (TextView) finder.castView(view, R.id.tv_complaint, "field 'tvComplaint'");
        view = (View) finder.findRequiredView(source, R.id.complaint_listview, "field 'complaintListview'");
        target.complaintListview = (InnerGridView) finder.castView(view, R.id.complaint_listview, "field 'complaintListview'");
        view = (View) finder.findRequiredView(source, R.id.ll_complaint, "field 'llComplaint'");
        target.llComplaint = (LinearLayout) finder.castView(view, R.id.ll_complaint, "field 'llComplaint'");
        view = (View) finder.findRequiredView(source, R.id.tv_pingpai, "field 'tvPingpai'");
        target.tvPingpai = (TextView) finder.castView(view, R.id.tv_pingpai, "field 'tvPingpai'");
        view = (View) finder.findRequiredView(source, R.id.pingpai_listview, "field 'pingpaiListview'");
        target.pingpaiListview = (InnerGridView) finder.castView(view, R.id.pingpai_listview, "field 'pingpaiListview'");
        view = (View) finder.findRequiredView(source, R.id.ll_pingpai, "field 'llPingpai'");
        target.llPingpai = (LinearLayout) finder.castView(view, R.id.ll_pingpai, "field 'llPingpai'");
        view = (View) finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
        target.tvHot = (TextView) finder.castView(view, R.id.tv_hot, "field 'tvHot'");
        view = (View) finder.findRequiredView(source, R.id.hot_listview, "field 'hotListview'");
        // hotListview is the only list bound as GeneralInnerListView; the other three lists are
        // InnerGridView, so the layout must declare matching widget types.
        target.hotListview = (GeneralInnerListView) finder.castView(view, R.id.hot_listview, "field 'hotListview'");
        view = (View) finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
        target.llHot = (LinearLayout) finder.castView(view, R.id.ll_hot, "field 'llHot'");
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.ptrView, "field 'ptrView'");
        // ptrView is the pull-to-refresh container. The fragment's result callbacks test it for
        // null to tell whether this binding is still in place.
        target.ptrView = (GeneralPTRView) finder.castView(view, R.id.ptrView, "field 'ptrView'");
        view = (View) finder.findRequiredView(source, R.id.tv_top, "field 'tv_top'");
        target.tv_top = (TextView) finder.castView(view, R.id.tv_top, "field 'tv_top'");
    }

    /**
     * Runs when the fragment's view is torn down and nulls every field that bind set. Any fragment
     * code that runs later must check those fields for null before using them.
     */
    @Override public void unbind(T target) {
        target.tvQuestion = null;
        target.serviceQuestionListview = null;
        target.llQuestion = null;
        target.tvComplaint = null;
        target.complaintListview = null;
        target.llComplaint = null;
        target.tvPingpai = null;
        target.pingpaiListview = null;
        target.llPingpai = null;
        target.tvHot = null;
        target.hotListview = null;
        target.llHot = null;
        target.scrollView = null;
        target.ptrView = null;
        target.tv_top = null;
    }
}
