/*
 * Moves the loading dialog's window to the top of the screen and turns off background dimming,
 * adjusting the window once the parent constructor has run.
 */
package org.torbevo.notify.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * 显示在屏幕上方、不压暗背景的等待框
 */
public class LoadingTopDialog extends LoadingDialog {

    public LoadingTopDialog(Context context) {
        super(context);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.TOP);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // With top gravity, y is a pixel offset down from the top edge: 80dp, which is 160px
            // at density 2.
            getWindow().getAttributes().y = (int) (80 * context.getResources().getDisplayMetrics().density);
        }
    }
}
