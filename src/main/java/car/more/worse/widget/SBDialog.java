/*
 * Dialog fully configured in its constructor from a layout, a style, a size in dp, an animation
 * and one of three dismiss modes, then tied to a single OnDialogCallback. The mode sets
 * outside-touch cancelling in the constructor and steers back-key handling in onKeyDown. The
 * callback receives onDialogCreated from the constructor, clicks from views registered with
 * addClickableView, and show and dismiss events once setOnDialogClickedCallback installs the
 * listeners. BaseDialogCallback supplies empty methods so callers override only what they need.
 */
package car.more.worse.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 三种自动隐藏模式：
 * 1)MODE_EMBEDDED_TO_ACTIVITY
 * 2)MODE_ALONE_OUTSIDE_TOUCH_CANCEL
 * 3)MODE_ALONE_OUTSIDE_TOUCH_NOT_CANCEL
 */
public class SBDialog extends Dialog {

    /**
     * 选中Dialog外部，dialog不会消失
     * 按返回键时，dialog消失，并把按键事件交给Activity
     */
    public final static int MODE_EMBEDDED_TO_ACTIVITY = 1;

    /***
     * 选中Dialog外部，Dialog自动消失
     * 按返回键时，dialog消失
     */
    public final static int MODE_ALONE_OUTSIDE_TOUCH_CANCEL = 2;

    /***
     * 选中Dialog外部，dialog也不会消失
     * 按返回键时，不做额外处理
     */
    public final static int MODE_ALONE_OUTSIDE_TOUCH_NOT_CANCEL = 3;
    private Activity activity;
    private int mode;
    private OnDialogCallback onDialogCallback;


    public SBDialog(Activity activity, int width, int height, int layout, int style, int animationId, int dialogMode, OnDialogCallback callback) {
        super(activity, style);
        this.activity = activity;
        this.setContentView(layout);
        this.mode = dialogMode;
        // Mode 0 leaves the Dialog's default outside-touch behaviour. Any non-zero mode other than
        // MODE_ALONE_OUTSIDE_TOUCH_CANCEL turns outside-touch cancelling off.
        if (dialogMode != 0) {
            if (dialogMode == MODE_ALONE_OUTSIDE_TOUCH_CANCEL){
                setCanceledOnTouchOutside(true);
            }else {
                setCanceledOnTouchOutside(false);
            }
        }
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        if (animationId != 0) {
            window.setWindowAnimations(animationId);
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sizes are in dp; for example, width 300 at density 2.0 becomes 600 px. If either size is
        // 0, neither side changes. MATCH_PARENT or WRAP_CONTENT fail isExactSize, so the window
        // keeps its current value for that side.
        if (width != 0 && height != 0) {
            float density = getDensity(activity);
            if (isExactSize(width)) {
                wl.width = (int) (width * density);
            }
            if (isExactSize(height)) {
                wl.height = (int) (height * density);
            }
        }
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        // Fires last, after the content and window attributes are set, so the callback can already
        // find views and adjust them.
        onDialogCallback = callback;
        if (onDialogCallback != null) {
            onDialogCallback.onDialogCreated(this);
        }
    }

    private boolean isExactSize(int size) {
        return (size != WindowManager.LayoutParams.MATCH_PARENT && size != WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    /**
     * Replaces the callback field and installs show and dismiss listeners that forward to the
     * argument captured here, not to the field.
     */
    public void setOnDialogClickedCallback(final OnDialogCallback onDialogCallback) {
        this.onDialogCallback = onDialogCallback;

        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                onDialogCallback.onShow(SBDialog.this);
            }
        });
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogCallback.onDismiss();
            }
        });
    }

    /**
     * Requires the content view, which the constructor sets. The click reads the callback field at
     * click time, so it reaches whichever callback is current then.
     */
    public void addClickableView(final int id) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogCallback.onClick(findViewById(id), id);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In embedded mode the dialog dismisses and the same back event is handed to the
        // activity's onKeyDown. In every mode, super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && mode != 0) {
            if (mode == MODE_EMBEDDED_TO_ACTIVITY) {
                dismiss();
                activity.onKeyDown(keyCode, event);
            } else if (mode == MODE_ALONE_OUTSIDE_TOUCH_CANCEL) {
                dismiss();
            } else if (mode == MODE_ALONE_OUTSIDE_TOUCH_NOT_CANCEL) {
                // do nothing
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static interface OnDialogCallback {

        void onDialogCreated(SBDialog dialog);

        void onClick(View view, int id);

        void onShow(SBDialog dialog);

        void onDismiss();
    }

    public static class BaseDialogCallback implements OnDialogCallback {
        @Override
        public void onDialogCreated(SBDialog dialog) {

        }

        @Override
        public void onClick(View view, int id) {

        }

        @Override
        public void onShow(SBDialog dialog) {

        }

        @Override
        public void onDismiss() {

        }
    }
}
