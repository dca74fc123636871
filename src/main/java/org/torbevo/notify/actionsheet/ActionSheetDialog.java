/*
 * Bottom dialog built in code: a white column of option rows above a separate cancel row, in a
 * transparent, full-width window pinned to the bottom. addSheetItem appends a row and numbers it
 * by its position, so calls must come in display order before show. Every row dismisses the dialog
 * first; option rows then report their 1-based number.
 */
package org.torbevo.notify.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 从底部弹出的选项列表，最下面是“取消”；点选项回调OnSheetItemClickListener，which从1开始
 */
public class ActionSheetDialog extends Dialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final LinearLayout ll_items;

    public ActionSheetDialog(Context context) {
        super(context);
        // Must come before setContentView, or the feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ll_items = new LinearLayout(context);
        ll_items.setOrientation(LinearLayout.VERTICAL);
        ll_items.setBackgroundColor(Color.WHITE);
        root.addView(ll_items);
        TextView cancel = item(context, "取消");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        // The cancel row sits 8dp below the options, with the transparent window showing through
        // the gap.
        lp.topMargin = dp(8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, lp);
        setContentView(root);
        Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ActionSheetDialog addSheetItem(String text, final OnSheetItemClickListener listener) {
        // Computed when the row is added, from the rows already present: the first item gets 1,
        // the third gets 3.
        final int which = ll_items.getChildCount() + 1;
        TextView tv = item(getContext(), text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener still closes the dialog.
                if (listener != null) listener.onClick(which);
            }
        });
        ll_items.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return this;
    }

    private TextView item(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setTextColor(0xFF037BFF);
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 48dp at density 1.33 is 63.84, and adding 0.5 then
        // truncating gives 64.
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
