/*
 * Connects each view in the fixer detail layout to its field on a FixerDetailActivity and wires
 * its click handlers, following ButterKnife's binder contract. bind looks up every view by
 * resource id inside source, casts it to the field's declared type and stores it on the target.
 * Five of those views also get a debouncing click listener that forwards to the target's single
 * onViewClicked method. unbind sets every one of those fields back to null, so any field added to
 * or removed from bind must be matched in unbind.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * Typed on T rather than on the activity itself, so the same binder also fills the inherited
 * fields of any subclass of FixerDetailActivity.
 */
public class FixerDetailActivity$$ViewBinder<T extends FixerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the activity whose content view was just
   * set. findRequiredView throws if the id is absent, and castView throws if the view is not the
   * field's type. Both quote the description string in their message, so every id below must exist
   * in the inflated layout with a matching view class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener is attached through it right after its own lookup and
    // before the next lookup reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.fixer_question_listview, "field 'fixerQuestionListview'");
    target.fixerQuestionListview = finder.castView(view, R.id.fixer_question_listview, "field 'fixerQuestionListview'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and the click method, so a missing view reports that
    // the handler could not be bound either.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked. That
    // method tells the views apart by id, so every listener here forwards to the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right_l, "field 'layoutTitleRightL'");
    target.layoutTitleRightL = finder.castView(view, R.id.layout_title_right_l, "field 'layoutTitleRightL'");
    // Only the right-hand title icon is clickable. The left-right icon layoutTitleRightL bound
    // just above gets a field but no listener.
    view = finder.findRequiredView(source, R.id.layout_title_right_r, "field 'layoutTitleRightR' and method 'onViewClicked'");
    target.layoutTitleRightR = finder.castView(view, R.id.layout_title_right_r, "field 'layoutTitleRightR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_banzi_lv, "field 'ivBanziLv'");
    target.ivBanziLv = finder.castView(view, R.id.iv_banzi_lv, "field 'ivBanziLv'");
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand'");
    target.tvCarBrand = finder.castView(view, R.id.tv_car_brand, "field 'tvCarBrand'");
    view = finder.findRequiredView(source, R.id.tv_question_num, "field 'tvQuestionNum'");
    target.tvQuestionNum = finder.castView(view, R.id.tv_question_num, "field 'tvQuestionNum'");
    view = finder.findRequiredView(source, R.id.tv_days_num, "field 'tvDaysNum'");
    target.tvDaysNum = finder.castView(view, R.id.tv_days_num, "field 'tvDaysNum'");
    view = finder.findRequiredView(source, R.id.tv_good_num, "field 'tvGoodNum'");
    target.tvGoodNum = finder.castView(view, R.id.tv_good_num, "field 'tvGoodNum'");
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum'");
    target.tvZanNum = finder.castView(view, R.id.tv_zan_num, "field 'tvZanNum'");
    // The activity mixes snake_case and camelCase field names. The binder writes to whichever name
    // the activity declares, so renaming a field there means changing both the description string
    // and the assignment here.
    view = finder.findRequiredView(source, R.id.tv_fixer_say, "field 'tv_fixer_say'");
    target.tv_fixer_say = finder.castView(view, R.id.tv_fixer_say, "field 'tv_fixer_say'");
    view = finder.findRequiredView(source, R.id.tv_no_say, "field 'tvNoSay'");
    target.tvNoSay = finder.castView(view, R.id.tv_no_say, "field 'tvNoSay'");
    view = finder.findRequiredView(source, R.id.tv_no_answer, "field 'tv_no_answer'");
    target.tv_no_answer = finder.castView(view, R.id.tv_no_answer, "field 'tv_no_answer'");
    view = finder.findRequiredView(source, R.id.tv_answering, "field 'tvAnswering'");
    target.tvAnswering = finder.castView(view, R.id.tv_answering, "field 'tvAnswering'");
    view = finder.findRequiredView(source, R.id.ll_chat_now, "field 'llChatNow'");
    target.llChatNow = finder.castView(view, R.id.ll_chat_now, "field 'llChatNow'");
    view = finder.findRequiredView(source, R.id.tv_to_chat, "field 'tvToChat' and method 'onViewClicked'");
    target.tvToChat = finder.castView(view, R.id.tv_to_chat, "field 'tvToChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
    target.ptrView = finder.castView(view, R.id.ptrview, "field 'ptrView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.vg_pay, "field 'vgPay' and method 'onViewClicked'");
    target.vgPay = finder.castView(view, R.id.vg_pay, "field 'vgPay'");
    // Together with layout_title_left, layout_title_right_r, tv_to_chat and btn_submit, this
    // completes the five ids listed in onViewClicked's @OnClick annotation. A new clickable view
    // needs a listener here as well as an id there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pays_num, "field 'tvPaysNum'");
    target.tvPaysNum = finder.castView(view, R.id.tv_pays_num, "field 'tvPaysNum'");
    view = finder.findRequiredView(source, R.id.vg_shanchang, "field 'vgShanchang'");
    target.vgShanchang = finder.castView(view, R.id.vg_shanchang, "field 'vgShanchang'");
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'");
    target.tvAuth = finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
    view = finder.findRequiredView(source, R.id.vg_auth, "field 'vgAuth'");
    target.vgAuth = finder.castView(view, R.id.vg_auth, "field 'vgAuth'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity stops referencing its views after
   * unbinding. The click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.fixerQuestionListview = null;
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRightL = null;
    target.layoutTitleRightR = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivBanziLv = null;
    target.tvCarBrand = null;
    target.tvQuestionNum = null;
    target.tvDaysNum = null;
    target.tvGoodNum = null;
    target.tvZanNum = null;
    target.tv_fixer_say = null;
    target.tvNoSay = null;
    target.tv_no_answer = null;
    target.tvAnswering = null;
    target.llChatNow = null;
    target.tvToChat = null;
    target.btnSubmit = null;
    target.ptrView = null;
    target.scrollView = null;
    target.vgPay = null;
    target.tvPaysNum = null;
    target.vgShanchang = null;
    target.tvAuth = null;
    target.vgAuth = null;
  }
}
