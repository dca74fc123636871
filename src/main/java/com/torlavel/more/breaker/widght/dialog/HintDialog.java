/*
 * Builds a dialog whose window covers the screen with no background and no dim, so only the given
 * view shows over the page. The view sits at the top of a full-screen vertical LinearLayout,
 * placed by its own margins. The static factory is the only way to create one.
 */
package com.torlavel.more.breaker.widght.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 页面顶部的提示条浮层：全屏透明窗口中显示给定的 View（按其布局参数中的边距摆放），点提示条外关闭
 */
public class HintDialog extends Dialog {

    private HintDialog(Activity activity) {
        super(activity);
    }

    public static HintDialog create(Activity activity, View view) {
        final HintDialog dialog = new HintDialog(activity);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Taps on root dismiss the dialog, including taps the given view does not consume.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(view);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The full-screen layout makes root cover the page, so a tap away from the view lands
            // on root. A null window keeps the default styling.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
