/*
 * Three dots in equal cells across the width, each pulsing in radius on a sine wave of the uptime
 * clock; each draw posts the next one while the view is visible, so no timer or stored state is
 * needed.
 */
package org.torbevo.view.progress.av;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载指示：三个圆点依次放大缩小，显示着就一直动
 */
public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long t = SystemClock.uptimeMillis();
        float cell = getWidth() / 3f;
        // The largest radius is 80% of half the smaller of cell width and height, so the dots
        // never touch: 48 by 16 pixels gives 16px cells and maxR 6.4.
        float maxR = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < 3; i++) {
            // 每个点相差1/3周期，周期750ms
            double phase = ((t + i * 250) % 750) / 750.0 * 2 * Math.PI;
            // The radius swings between 0.2 and 1.0 of maxR, because sin runs from -1 to 1.
            float r = (float) (maxR * (0.6 + 0.4 * Math.sin(phase)));
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, r, paint);
        }
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
