/*
 * Draws five stars side by side and, when clickable, turns a touch position into a score. setStar
 * is the only path that changes the score: it clamps, rounds up to the step and redraws. External
 * calls and touches both go through it, so the listener fires only on a touch that changes the
 * rounded value. onDraw reads the stored score and fills each star by its share of it, reusing one
 * Path and one Paint for every star.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：星星按分数画满、半满或空心。可点击时（setClickable(true)）点按或滑动打分，
 * 分数按 StepSize 取整（半星或整星）后回调 OnRatingChangeListener。
 */
public class RatingBar extends View {

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starPadding;

    private float star;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are dp scaled to pixels and fixed at construction: at density 2 a star is 32 px
        // and a gap is 8 px.
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (16 * density);
        starPadding = (int) (4 * density);
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /**
     * Clamped to 0..5 and rounded up to the step: with Half, 3.2 shows 3.5; with Full, 3.2
     * shows 4.
     */
    public void setStar(float star) {
        star = Math.max(0, Math.min(STAR_COUNT, star));
        // Rounding is upward. Half turns 3.2 into ceil(6.4)/2 = 3.5, and Full turns it into 4. A
        // value already on a step stays as it is.
        this.star = stepSize == StepSize.Half ? (float) Math.ceil(star * 2) / 2 : (float) Math.ceil(star);
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps plus horizontal padding. resolveSize lets an exact or at-most
        // spec from the parent override this.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int action = event.getAction();
        // Down, move and up all rate, so a drag keeps updating the score. Other actions are
        // consumed but ignored.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            float old = star;
            // Each slot spans one star plus one gap. With 32 px stars and 8 px gaps, x = 50 gives
            // 1.25, which Full rounds to 2 and Half to 1.5. Positions past either end clamp to 5
            // or 0.
            setStar(x / (starSize + starPadding));
            // The comparison uses the rounded value, so moving within one step does not repeat the
            // callback.
            if (star != old && onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(star);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, getPaddingTop());
            // The filled fraction of star i. With a score of 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, star - i));
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            if (fill > 0) {
                canvas.save();
                // The empty star is drawn first. The filled copy is clipped to the left fill
                // fraction of the star square, and save/restore keeps that clip from reaching
                // later stars.
                canvas.clipRect(left, getPaddingTop(), left + starSize * fill, getPaddingTop() + starSize);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inside the starSize square at (left, top).
     */
    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points at 36-degree steps, starting straight up and alternating the outer and
            // inner radius. y is subtracted because canvas y grows downward.
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy - (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
