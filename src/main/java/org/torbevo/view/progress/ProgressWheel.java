/*
 * A ring progress view: a full circle in one colour with an arc over it in another, starting at
 * the top and sweeping clockwise by the stored fraction. Both setters clamp the value and
 * invalidate, and onDraw works out the ring from the current size each time.
 */
package org.torbevo.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上按进度画一段弧
 */
public class ProgressWheel extends View {

    /**
     * Fraction from 0 to 1; both setters clamp into this range.
     */
    private float progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp; onDraw takes it off the radius so the ring stays inside the view.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** 进度，0到1 */
    public void setProgress(float progress) {
        // Values out of range are clamped: 1.4 draws a full circle and -0.2 draws no arc.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    /** 进度，百分数0到100 */
    public void setProgress(int percent) {
        // Dividing by a float gives 45 -> 0.45; integer division would give 0.
        setProgress(percent / 100f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = (int) (48 * getResources().getDisplayMetrics().density);
        // 48dp is the wanted size; resolveSize gives way to an exact or smaller limit from the
        // parent.
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sw = paint.getStrokeWidth();
        // The radius is half the shorter side less one stroke width: a 144px view with a 9px
        // stroke gives r = 63.
        float r = Math.min(getWidth(), getHeight()) / 2f - sw;
        rect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setColor(0x44FFFFFF);
        canvas.drawOval(rect, paint);
        paint.setColor(0xFFFFFFFF);
        // -90 degrees is the top, and the sweep is 360 times progress, so 0.25 draws a quarter arc
        // clockwise toward the right.
        canvas.drawArc(rect, -90, 360 * progress, false, paint);
    }
}
