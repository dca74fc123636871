/*
 * Base for dialogs whose content comes from a subclass: onCreateView builds it once when the
 * dialog is first created, and setUiBeforShow refills it each time the dialog starts. The window
 * is untitled and transparent, and gravity() places it. On every start its width is set to the
 * screen width times widthScale(), after which the optional show animation plays on the content.
 * The generic self type lets showAnim return the subclass for chaining.
 */
package org.torbevo.notify.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.torbevo.animate.BaseAnimatorSet;
import org.torbevo.notify.Popable;
import org.torbevo.view.Display;

/**
 * 对话框基类：子类在onCreateView里给出内容（创建时调一次），在setUiBeforShow里按设置好的数据填内容（每次show调一次）
 * 居中显示，宽度是屏幕的88%，窗口背景透明（内容自己带背景），showAnim设置弹出时的动画
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog implements Popable {

    private BaseAnimatorSet showAnim;
    private View contentView;

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet anim) {
        this.showAnim = anim;
        return (T) this;
    }

    /** 宽度占屏幕的比例 */
    protected float widthScale() {
        return 0.88f;
    }

    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title request must come before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        contentView = onCreateView();
        FrameLayout root = new FrameLayout(getContext());
        // Wrapped in a frame so the content matches the window's width and wraps its own height.
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(gravity());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window w = getWindow();
        if (w != null) {
            // Set in onStart rather than onCreate so it applies on every show. Example: a
            // 1080-pixel screen at 0.88 gives 950.
            w.setLayout((int) (Display.screenWidth * widthScale()), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
        if (showAnim != null && contentView != null) showAnim.playOn(contentView);
    }
}
