/*
 * A TextView given a rounded background in its constructor, with an 8dp minimum width and height
 * and 4dp side padding, so short text makes a small pill and empty text makes a dot.
 */
package org.torbevo.view.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 角标：红底白字的圆角小标签，没有文字时是一个红点
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE60012);
        bg.setCornerRadius(9 * density);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (8 * density));
        setMinHeight((int) (8 * density));
        int p = (int) (4 * density);
        // Only side padding is set, so the height comes from the text line, and the 8dp minimums
        // apply when there is no text.
        setPadding(p, 0, p, 0);
    }
}
