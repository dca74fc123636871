/*
 * A vertical picker that draws a list of strings and lets the user drag through them, snapping to
 * the nearest item on release and reporting it to the listener. The pixel value scrollPos is how
 * far the list has moved up. Item i sits in the middle band exactly when scrollPos equals i times
 * itemHeight, so setSeletion, onDraw and onTouchEvent all work through that one value. The view
 * measures itself to show offset rows above and below the middle one.
 */
package org.torbevo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：上下拖动，松手后停在最近的一项，中间那一行就是选中项
 * offset是选中行上下各显示几行
 */
public class WheelView extends View {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 0;
    private float scrollPos = 0;
    private float lastY;
    /**
     * Fixed at 40dp in pixels. At density 2 that is 80 px, so with offset 1 the measured height is
     * 3 rows, or 240 px.
     */
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
    }

    public void setItems(List<String> list) {
        items = list == null ? new ArrayList<String>() : list;
        // Every new list starts at its first item.
        setSeletion(0);
        requestLayout();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    /** 选中第position项（不回调listener） */
    public void setSeletion(int position) {
        if (items.isEmpty()) return;
        // Out-of-range positions are clamped, so 7 on a five-item list selects index 4 and -3
        // selects index 0.
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        scrollPos = selectedIndex * itemHeight;
        invalidate();
    }

    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = itemHeight * (offset * 2 + 1);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float centerTop = offset * itemHeight;
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(0, centerTop, w, centerTop, paint);
        canvas.drawLine(0, centerTop + itemHeight, w, centerTop + itemHeight, paint);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            float top = centerTop + i * itemHeight - scrollPos;
            if (top + itemHeight < 0 || top > getHeight()) continue;
            // The dark, larger row follows the live scroll position rather than selectedIndex, so
            // the highlight moves while dragging.
            boolean sel = i == Math.round(scrollPos / itemHeight);
            paint.setColor(sel ? 0xFF333333 : 0xFFAAAAAA);
            paint.setTextSize((sel ? 18 : 15) * density);
            // Centres the text vertically in its row: ascent is negative, so subtracting half of
            // descent plus ascent moves the baseline below the row's middle.
            float baseline = top + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(i), w / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the drag away once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes y fall, which increases scrollPos and moves the list
                // up.
                scrollPos += lastY - event.getY();
                lastY = event.getY();
                // Clamped so the first and last items can reach the middle band but never pass it.
                scrollPos = Math.max(0, Math.min(scrollPos, (items.size() - 1) * itemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest row. At 80 px per row, scrollPos 130 rounds 1.625 to 2, and
                // setSeletion moves it to 160. A cancelled touch is treated as a release, and
                // unlike an outside call to setSeletion it notifies the listener.
                int index = Math.round(scrollPos / itemHeight);
                setSeletion(index);
                if (listener != null) listener.onSelected(selectedIndex, items.get(selectedIndex));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
