/*
 * Builds an alert dialog entirely in code on a rounded white card: an optional warning icon, a
 * bold title, a content line, and a row with cancel and confirm buttons. The setters return the
 * dialog so they can be chained, and they only change the text and visibility of views created in
 * the constructor. Both buttons send their clicks to this dialog's onClick, which picks a listener
 * by the button that was pressed.
 */
package org.torbevo.notify.sweet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：图标（按类型）、标题、内容、取消和确定两个按钮
 * 按钮没设置点击回调时，点了就关掉对话框；设置了取消文字就显示取消按钮
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * This is the only alert type that draws an icon; any other value gives a dialog with no icon.
     */
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final TextView tv_title, tv_content, btn_cancel, btn_confirm;
    /**
     * These stay null until they are set, and a null listener makes its button simply dismiss the
     * dialog.
     */
    private OnSweetClickListener cancelListener, confirmListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must run before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Base spacing of 20dp in pixels, for example 60 at density 3; the title and content use
        // half of it as top padding.
        int p = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(p, p, p, p);
        root.setMinimumWidth((int) (260 * density));
        root.setBackground(round(0xFFFFFFFF, 8 * density));

        if (alertType == WARNING_TYPE) {
            TextView icon = new TextView(context);
            icon.setText("!");
            icon.setTextColor(0xFFFFFFFF);
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            icon.setGravity(Gravity.CENTER);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFF8BB86);
            icon.setBackground(circle);
            int d = (int) (56 * density);
            root.addView(icon, new LinearLayout.LayoutParams(d, d));
        }

        tv_title = text(context, 19, 0xFF575757);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setPadding(0, p / 2, 0, 0);
        root.addView(tv_title);
        tv_content = text(context, 14, 0xFF797979);
        tv_content.setPadding(0, p / 2, 0, 0);
        // Stays hidden until setContentText receives a non-null string.
        tv_content.setVisibility(View.GONE);
        root.addView(tv_content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, p, 0, 0);
        btn_cancel = button(context, 0xFFD0D0D0, "取消", density);
        // Stays hidden until setCancelText receives a non-null string or showCancelButton(true) is
        // called.
        btn_cancel.setVisibility(View.GONE);
        btn_confirm = button(context, 0xFFAEDEF4, "确定", density);
        buttons.addView(btn_cancel);
        buttons.addView(btn_confirm);
        root.addView(buttons);

        setContentView(root);
        // Clears the window's own background so that only the rounded card shows, with its corners
        // visible.
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public SweetAlertDialog setTitleText(String text) {
        tv_title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        tv_content.setText(text);
        // Null hides the line; an empty string still shows it, just blank.
        tv_content.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        btn_cancel.setText(text);
        // Null text leaves the button's visibility unchanged; it does not hide the button.
        if (text != null) showCancelButton(true);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        btn_confirm.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        btn_cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity, so anything other than the cancel button counts as
        // confirm. When a listener is set, the dialog stays open unless that listener dismisses
        // it.
        OnSweetClickListener l = v == btn_cancel ? cancelListener : confirmListener;
        if (l != null) l.onClick(this);
        else dismiss();
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Not static, because each button registers this dialog as its click listener. The 8dp side
     * margins leave 16dp between the two buttons.
     */
    private TextView button(Context context, int color, String text, float density) {
        TextView b = text(context, 16, 0xFFFFFFFF);
        b.setText(text);
        b.setBackground(round(color, 4 * density));
        int h = (int) (24 * density), v = (int) (8 * density);
        b.setPadding(h, v, h, v);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = v;
        b.setLayoutParams(lp);
        b.setOnClickListener(this);
        return b;
    }

    /**
     * The radius is in pixels, so callers multiply dp by density first.
     */
    private static GradientDrawable round(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }
}
