/*
 * Attaches the views of a BeatCarActivity to its fields and click handler, and later releases
 * those fields. bind is given a ButterKnife Finder and a source to search. For each id it looks
 * the view up, casts it to the field's type and stores it on the target. Clickable views also get
 * a listener that forwards every click to the single target.onViewClicked method. unbind sets the
 * same fields back to null.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlavel.more.breaker.R;

public class BeatCarActivity$$ViewBinder<T extends BeatCarActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once when the activity's layout is ready. The string passed with each lookup only names
     * the field or method for ButterKnife's error message. A required view that is missing from
     * the layout makes ButterKnife throw rather than leave a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        // This view both fills a field and takes clicks, so the listener is attached to the same
        // View object right after the cast.
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // click has been handled. Quick double taps therefore reach onViewClicked once, and
        // onViewClicked tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_num_leave2recover, "field 'tvNumLeave2recover'");
        target.tvNumLeave2recover = finder.castView(view, R.id.tv_num_leave2recover, "field 'tvNumLeave2recover'");
        view = finder.findRequiredView(source, R.id.tv_num_leave_money, "field 'tvNumLeaveMoney'");
        target.tvNumLeaveMoney = finder.castView(view, R.id.tv_num_leave_money, "field 'tvNumLeaveMoney'");
        view = finder.findRequiredView(source, R.id.tv_beat, "field 'tvBeat' and method 'onViewClicked'");
        target.tvBeat = finder.castView(view, R.id.tv_beat, "field 'tvBeat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_num_leave_today, "field 'tvNumLeaveToday'");
        target.tvNumLeaveToday = finder.castView(view, R.id.tv_num_leave_today, "field 'tvNumLeaveToday'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_idea, "field 'tvIdea' and method 'onViewClicked'");
        target.tvIdea = finder.castView(view, R.id.tv_idea, "field 'tvIdea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imv_static_car, "field 'imvStaticCar' and method 'onViewClicked'");
        target.imvStaticCar = finder.castView(view, R.id.imv_static_car, "field 'imvStaticCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imv_hammer, "field 'imvHammer'");
        target.imvHammer = finder.castView(view, R.id.imv_hammer, "field 'imvHammer'");
        view = finder.findRequiredView(source, R.id.imv_anim_fixcar, "field 'imvAnimFixcar'");
        target.imvAnimFixcar = finder.castView(view, R.id.imv_anim_fixcar, "field 'imvAnimFixcar'");
        view = finder.findRequiredView(source, R.id.imv_anim_breakgo, "field 'imvAnimBreakgo'");
        target.imvAnimBreakgo = finder.castView(view, R.id.imv_anim_breakgo, "field 'imvAnimBreakgo'");
        view = finder.findRequiredView(source, R.id.imv_anim_newcar, "field 'imvAnimNewcar'");
        target.imvAnimNewcar = finder.castView(view, R.id.imv_anim_newcar, "field 'imvAnimNewcar'");
        view = finder.findRequiredView(source, R.id.bar_shake_result, "field 'barShakeResult'");
        target.barShakeResult = finder.castView(view, R.id.bar_shake_result, "field 'barShakeResult'");
        view = finder.findRequiredView(source, R.id.tv_recovering, "field 'tvRecovering'");
        target.tvRecovering = finder.castView(view, R.id.tv_recovering, "field 'tvRecovering'");
        // The leaderboard image is only needed for its click, so it has no field and is never cast
        // or cleared in unbind.
        view = finder.findRequiredView(source, R.id.imv_toplist, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every field set in bind so the activity no longer holds its views. The click listeners
     * stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.tvNumLeave2recover = null;
        target.tvNumLeaveMoney = null;
        target.tvBeat = null;
        target.tvNumLeaveToday = null;
        target.tvShare = null;
        target.tvIdea = null;
        target.tvRecord = null;
        target.imvStaticCar = null;
        target.imvHammer = null;
        target.imvAnimFixcar = null;
        target.imvAnimBreakgo = null;
        target.imvAnimNewcar = null;
        target.barShakeResult = null;
        target.tvRecovering = null;
    }
}
