/*
 * Divides its height into 27 equal rows, one per entry in LETTERS, and maps touch y to a row. A
 * new row updates the highlight, the listener and the optional floating TextView together. Release
 * clears the highlight and hides the TextView without calling the listener.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条：A-Z 与 #，按住或滑过某个字母时回调该字母，并在 setTextView 给出的浮层中显示它
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * 当前按住的字母序号，-1 表示未按住
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size is 12 sp in pixels. Center alignment lets x be the horizontal middle of the
        // view.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
        // The view starts hidden and is shown only while a letter is held. It must not be null
        // here.
        textDialog.setVisibility(INVISIBLE);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#30AAFE") : Color.parseColor("#666666"));
            // Subtracting half of ascent plus descent moves the baseline so the glyphs sit in the
            // vertical middle of their row.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    /**
     * Touches are handled here and true is always returned, so the bar takes every touch that
     * reaches it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y to a row. On a 540 px bar, y = 270 gives 13, "N". Slightly above the top
        // truncates toward zero and gives 0. Any y at or past the bottom gives 27, which is
        // rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(INVISIBLE);
            }
            invalidate();
            return true;
        }
        // The listener fires only when the row changes, so holding still on a letter reports it
        // once.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
