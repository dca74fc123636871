/*
 * Shows two kinds of hint UI over an Activity: a sign dialog, and a clickable hint bar. The dialog
 * is inflated from a layout and passed to UIDialog. The bar is placed below the status bar and
 * shown through HintDialog. Tapping the bar starts the activity registered for an action string.
 * Both methods return at once when the Activity is null or finishing.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pritetra.lib_base.base_ui.UIDialog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.dialog.HintDialog;

public class ActivityHintHelper {

    private static ActivityHintHelper instance;

    /**
     * 获取ActivityHintHelper实例
     */
    public static ActivityHintHelper getInstance() {
        // Double-checked lazy creation: the outer check skips locking once the instance exists,
        // and the inner check stops two threads that both passed the outer check from each
        // creating one.
        if (instance == null) {
            synchronized (ActivityHintHelper.class) {
                if (instance == null) {
                    instance = new ActivityHintHelper();
                }
            }
        }
        return instance;
    }

    public void showSignDialog(Activity context, boolean isTask) {
        // A finishing Activity can no longer host a new window, so no dialog is built for it.
        if (context == null || context.isFinishing()) {
            return;
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null);
        UIDialog.dialogFromView(context, dialogView, 2, null);
    }

    public void showNewSingleHintBar(Activity context) {
        if (context == null || context.isFinishing()) {
            return;
        }
        View view = View.inflate(context, R.layout.layout_new_single_hint_bar, null);
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(context);
        int top = UIUtils.dip2px(50);
        // The bar's top margin is 50dp plus the status bar height. For example, at a density of 2
        // with a 48px status bar, the margin is 100 + 48 = 148px.
        top += statusBarHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, top, 0, 0);
        view.setLayoutParams(params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.hoo.MainActivity");
                // With CLEAR_TOP plus SINGLE_TOP, an existing instance of the target activity in
                // the task is brought forward and gets the intent, rather than a new copy being
                // stacked. The target is resolved only through the action string.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
        HintDialog.create(context, view).show();
    }
}
