/*
 * Wires MainMineFragment's layout to its fields and click handlers. bind looks up each id under
 * source, casts the view into the matching field of target, and attaches a debounced click
 * listener that calls the fragment's onViewClicked overloads. Some ids are only fields, and some
 * are only click targets with no field. unbind clears every field that bind sets, so bind must run
 * first, and the fields must not be read after unbind.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

/**
 * The type parameter lets the same binder fill the fields of MainMineFragment or of any subclass
 * of it.
 */
public class MainMineFragment$$ViewBinder<T extends MainMineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required view is looked up once and then reused for both the field and the listener.
     * The ids are processed in a fixed order, so if an id is missing from the layout,
     * findRequiredView throws at that id and the fields after it stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error message when the id is missing. It
        // names every member that needs this view.
        view = finder.findRequiredView(source, R.id.iv_mine_header, "field 'ivMineHeader', method 'onViewClicked', and method 'onViewClicked'");
        target.ivMineHeader = finder.castView(view, R.id.iv_mine_header, "field 'ivMineHeader'");
        // A header click first calls the no-arg onViewClicked, which opens the user info screen.
        // It then calls onViewClicked(View), whose switch has no case for this id, so only the
        // first call does anything.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
                target.onViewClicked(v);
            }
        });
        // This listener and the ones like it send the clicked view to onViewClicked(View), which
        // picks its action from view.getId().
        view = finder.findRequiredView(source, R.id.menu_feedback, "field 'menuFeedback' and method 'onViewClicked'");
        target.menuFeedback = finder.castView(view, R.id.menu_feedback, "field 'menuFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.menu_share, "field 'menuShare' and method 'onViewClicked'");
        target.menuShare = finder.castView(view, R.id.menu_share, "field 'menuShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.menu_is_skill, "field 'menuIsSkill' and method 'onViewClicked'");
        target.menuIsSkill = finder.castView(view, R.id.menu_is_skill, "field 'menuIsSkill'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin' and method 'onViewClicked'");
        target.llNoLogin = finder.castView(view, R.id.ll_no_login, "field 'llNoLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are only looked up and stored, with no listener. Their only role is to be
        // shown, hidden or filled with text from the fragment's code.
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvMinePoints = finder.castView(finder.findRequiredView(source, R.id.tv_mine_points, "field 'tvMinePoints'"), R.id.tv_mine_points, "field 'tvMinePoints'");
        target.llIsLogin = finder.castView(finder.findRequiredView(source, R.id.ll_is_login, "field 'llIsLogin'"), R.id.ll_is_login, "field 'llIsLogin'");
        target.body = finder.castView(finder.findRequiredView(source, R.id.body, "field 'body'"), R.id.body, "field 'body'");
        target.rl_debug = finder.castView(finder.findRequiredView(source, R.id.rl_debug, "field 'rl_debug'"), R.id.rl_debug, "field 'rl_debug'");
        target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.rl_my_ask, "field 'rlMyAsk' and method 'onViewClicked'");
        target.rlMyAsk = finder.castView(view, R.id.rl_my_ask, "field 'rlMyAsk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_collection, "field 'rlMyCollection' and method 'onViewClicked'");
        target.rlMyCollection = finder.castView(view, R.id.rl_my_collection, "field 'rlMyCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_evaluate, "field 'rlMyEvaluate' and method 'onViewClicked'");
        target.rlMyEvaluate = finder.castView(view, R.id.rl_my_evaluate, "field 'rlMyEvaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_look_history, "field 'rlLookHistory' and method 'onViewClicked'");
        target.rlLookHistory = finder.castView(view, R.id.rl_look_history, "field 'rlLookHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shake, "field 'tv_shake' and method 'onViewClicked'");
        target.tv_shake = finder.castView(view, R.id.tv_shake, "field 'tv_shake'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_banzi_lv, "field 'ivBanziLv' and method 'onViewClicked'");
        target.ivBanziLv = finder.castView(view, R.id.iv_banzi_lv, "field 'ivBanziLv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_banzi_lv, "field 'tvBanziLv' and method 'onViewClicked'");
        target.tvBanziLv = finder.castView(view, R.id.tv_banzi_lv, "field 'tvBanziLv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The message dot gets no click handler. RedPointView changes its visibility, and the
        // click on the message row is handled through rl_msg below.
        target.iv_red_msg = finder.castView(finder.findRequiredView(source, R.id.iv_red_msg, "field 'iv_red_msg'"), R.id.iv_red_msg, "field 'iv_red_msg'");
        view = finder.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
        target.iv_setting = finder.castView(view, R.id.iv_setting, "field 'iv_setting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only ids get no field, so unbind has nothing to clear for them. Their listeners
        // stay on the views for as long as the views exist.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mywallet, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_car, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_address, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets each field that bind assigned back to null, so the fragment keeps no views after its
     * view is destroyed. The listeners are not removed here.
     */
    @Override public void unbind(T target) {
        target.ivMineHeader = null;
        target.menuFeedback = null;
        target.menuShare = null;
        target.menuIsSkill = null;
        target.llNoLogin = null;
        target.tvName = null;
        target.tvMinePoints = null;
        target.llIsLogin = null;
        target.body = null;
        target.rl_debug = null;
        target.banner = null;
        target.rlMyAsk = null;
        target.rlMyCollection = null;
        target.rlMyEvaluate = null;
        target.rlLookHistory = null;
        target.tv_shake = null;
        target.ivBanziLv = null;
        target.tvBanziLv = null;
        target.iv_red_msg = null;
        target.iv_setting = null;
    }
}
