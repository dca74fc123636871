/*
 * A spinner that draws up to three concentric 120-degree arcs whose start angles come from the
 * uptime clock, with each ring turning at its own rate. Each draw posts the next frame while the
 * view is visible, so it animates with no timer and no stored state.
 */
package org.torbevo.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 旋转等待：三段同心弧以不同速度转动，显示着就一直转
 */
public class WhorlView extends View {

    /**
     * One colour per ring, with index 0 the outermost; the ring count is the array length.
     */
    private static final int[] COLORS = {0xFFF5A623, 0xFF4A90E2, 0xFF7ED321};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public WhorlView(Context context) {
        this(context, null);
    }

    public WhorlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long t = SystemClock.uptimeMillis();
        float sw = paint.getStrokeWidth();
        float r = Math.min(getWidth(), getHeight()) / 2f - sw;
        for (int i = 0; i < COLORS.length; i++) {
            // Rings step inward by two stroke widths, leaving a one-stroke gap; in a small view,
            // the first ring whose radius is zero or less ends the loop, and all rings inside it
            // are skipped.
            float ri = r - i * sw * 2;
            if (ri <= 0) break;
            rect.set(getWidth() / 2f - ri, getHeight() / 2f - ri, getWidth() / 2f + ri, getHeight() / 2f + ri);
            paint.setColor(COLORS[i]);
            // The start angle is uptime divided by 3, 4 or 5, so the rings turn about 333, 250 and
            // 200 degrees per second; at t = 9000ms the outer ring starts at 3000 % 360 = 120.
            canvas.drawArc(rect, (t / (3f + i)) % 360, 120, false, paint);
        }
        // Posting only while visible stops the loop for a hidden view, and the loop resumes on its
        // next draw.
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
