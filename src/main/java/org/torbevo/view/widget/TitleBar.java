/*
 * A FrameLayout title bar built in code: a centred single-line title, a left button hidden until
 * leftButton is called, and a horizontal row of right buttons found by an integer tag. Every
 * setter returns this for chaining, and all clicks go to one Callback. The default back arrow
 * draws with the current title colour, so titleColor2 also redraws the left button.
 */
package org.torbevo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：中间是标题，左边一个返回按钮，右边若干按钮（按index区分），点击通过Callback回调
 *
 * titlebar.title("标题").leftButton(0).bgColor(color).rightButton(1, R.drawable.xx).callback(...)
 */
public class TitleBar extends FrameLayout {

    public interface Callback {
        void onLeftButtonClicked(View v);

        void onRightButtonClicked(int index, View v);
    }

    private TextView tv_title;
    private ImageView iv_left;
    private LinearLayout ll_right;
    private Callback callback;
    /**
     * Shared by the title text and the default back arrow, which reads it on every draw.
     */
    private int titleColor = 0xFFFFFFFF;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so each instance gets the same children in the same order:
     * title, left button, right row.
     */
    private void init() {
        int h = dp(48);
        setMinimumHeight(h);
        setBackgroundColor(0xFF333333);

        tv_title = new TextView(getContext());
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTextColor(titleColor);
        tv_title.setSingleLine(true);
        tv_title.setGravity(Gravity.CENTER);
        // Centre gravity in the frame puts the title in the middle of the whole bar, so it stays
        // centred however many right buttons there are.
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        iv_left = new ImageView(getContext());
        iv_left.setScaleType(ImageView.ScaleType.CENTER);
        iv_left.setVisibility(View.GONE);
        iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback is read at click time, so a Callback set after leftButton still gets
                // the click, and a null one makes the click do nothing.
                if (callback != null) callback.onLeftButtonClicked(v);
            }
        });
        // The left button is a 48dp square on the left edge.
        addView(iv_left, new LayoutParams(h, h, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        ll_right = new LinearLayout(getContext());
        ll_right.setOrientation(LinearLayout.HORIZONTAL);
        // Right buttons take the full bar height, and the row grows wider with each button added.
        addView(ll_right, new LayoutParams(LayoutParams.WRAP_CONTENT, h, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    public TitleBar title(String title) {
        tv_title.setText(title);
        return this;
    }

    public TitleBar titleColor2(int color) {
        titleColor = color;
        tv_title.setTextColor(color);
        // Redraws the left button so a default arrow picks up the new colour; an image from a
        // resource is not recoloured.
        iv_left.invalidate();
        return this;
    }

    public TitleBar bgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * 显示左边按钮，resId为0时画一个默认的返回箭头（颜色跟着标题颜色）
     */
    public TitleBar leftButton(int resId) {
        if (resId == 0) {
            // A new BackArrow is made on each call, and it reads titleColor when it draws.
            iv_left.setImageDrawable(new BackArrow());
        } else {
            iv_left.setImageResource(resId);
        }
        iv_left.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 右边按钮，index相同的按钮只留一个（换图片）
     */
    public TitleBar rightButton(final int index, int resId) {
        // The tag is an Integer, and findViewWithTag compares tags with equals, so the same int
        // always finds the same button.
        ImageView iv = (ImageView) ll_right.findViewWithTag(index);
        if (iv == null) {
            iv = new ImageView(getContext());
            iv.setTag(index);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.onRightButtonClicked(index, v);
                }
            });
            // New buttons are appended, so they appear in the order first added, not by index:
            // adding index 2 and then index 1 puts 2 on the left.
            ll_right.addView(iv, new LinearLayout.LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
        }
        // A repeated call with an existing index only swaps the image; the button keeps its
        // position and listener.
        iv.setImageResource(resId);
        return this;
    }

    public TitleBar removeRightButton(int index) {
        View v = ll_right.findViewWithTag(index);
        // An index with no button is ignored.
        if (v != null) ll_right.removeView(v);
        return this;
    }

    public TitleBar callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel, for example 48dp at density 1.5 gives 72.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 默认返回箭头："<" */
    private class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            // The colour is set on every draw, so a new titleColor shows after the next
            // invalidate.
            paint.setColor(titleColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            // The path runs from (cx + s/2, cy - s) to (cx - s/2, cy) to (cx + s/2, cy + s): a
            // chevron pointing left, s wide and 2s tall, around the centre; at density 2 it is 20
            // by 40 pixels in a 48px box.
            float s = dp(10);
            float cx = getBounds().exactCenterX(), cy = getBounds().exactCenterY();
            Path p = new Path();
            p.moveTo(cx + s / 2, cy - s);
            p.lineTo(cx - s / 2, cy);
            p.lineTo(cx + s / 2, cy + s);
            canvas.drawPath(p, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // The arrow's 24dp size, which the ImageView centres using ScaleType.CENTER.
            return dp(24);
        }

        @Override
        public int getIntrinsicHeight() {
            return dp(24);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
