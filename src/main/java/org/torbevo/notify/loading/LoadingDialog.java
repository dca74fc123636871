/*
 * Small progress dialog built in code: a spinner above a message, on a rounded panel inside a
 * transparent, untitled window. setTitle is redirected to the message text instead of a window
 * title.
 */
package org.torbevo.notify.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 转圈等待框，setTitle设置下面的提示文字（默认“加载中...”）
 */
public class LoadingDialog extends Dialog {

    private final TextView tv_msg;

    public LoadingDialog(Context context) {
        super(context);
        // Requested before setContentView, as Dialog requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp of padding in pixels, truncated; the message gets half of it above. Example:
        // density 2 gives 32 and 16.
        int p = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(p, p, p, p);
        root.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        root.addView(new ProgressBar(context));
        tv_msg = new TextView(context);
        tv_msg.setTextColor(0xFFFFFFFF);
        tv_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_msg.setPadding(0, p / 2, 0, 0);
        tv_msg.setText("加载中...");
        root.addView(tv_msg);
        setContentView(root);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Changes only the message line; the window has no title bar.
        tv_msg.setText(title);
    }
}
