/*
 * Tab strip for a ViewPager with one equal-width title per page, the selected title coloured, and
 * an underline that follows the swipe. setViewPager builds the titles and listens to the pager.
 * Scroll events move the line through current and offset, and page selection recolours the titles
 * and snaps the line.
 */
package org.torbevo.template.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的tab指示条：每页一个标题，当前页标题高亮、下面画一条线；点标题切到那一页
 */
public class IPagerIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFFF6600;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final Paint linePaint = new Paint();
    private ViewPager pager;
    /**
     * The line is drawn at current plus offset, measured in tab widths.
     */
    private int current = 0;
    private float offset = 0;

    public IPagerIndicator(Context context) {
        this(context, null);
    }

    public IPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.pager = viewPager;
        removeAllViews();
        // titles must not be null; each tab gets weight 1, so all tabs share the width equally.
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager reports the left page of the pair being scrolled; swiping from page 2
                // back to 1 gives position 1, with offset falling from near 1 to 0.
                current = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the colours and the line to the pager's current page straight away.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        // Reset so the line sits exactly under the selected tab.
        offset = 0;
        // Assumes every child is a title TextView added by setViewPager.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) return;
        float w = getWidth() / (float) getChildCount();
        float h = 2 * getResources().getDisplayMetrics().density;
        // For example, a width of 900 with 3 tabs gives w of 300; at page 0 with offset 0.5 the
        // line spans 150 to 450, drawn 2dp tall at the bottom.
        float left = (current + offset) * w;
        canvas.drawRect(left, getHeight() - h, left + w, getHeight(), linePaint);
    }
}
