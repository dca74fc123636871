/*
 * Extends the design-library TabLayout with a fixed-width selected indicator and a compact tab
 * mode. Compact mode is a flag that onMeasure reads. onMeasure edits the tab views before the
 * parent measures, so the parent lays out the edited sizes. The indicator is a drawable whose
 * setBounds narrows whatever bounds the parent gives it.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 设计库 TabLayout，另加固定宽度的下划线与紧凑靠左的标签。
 * Tab、OnTabSelectedListener、MODE_SCROLLABLE/MODE_FIXED 等沿用设计库。
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    /**
     * setModeScrollableLittleTabLeft 设置后为 true：标签不设最小宽度、左右留白更小
     */
    private boolean littleTabs;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 下划线固定为 width 像素宽，居中于所选标签；标签比它窄时与标签同宽。颜色与高度仍由
     * setSelectedTabIndicatorColor / setSelectedTabIndicatorHeight 决定。
     */
    public void setSelectedTabIndicatorWidth(int width) {
        // Replaces the indicator drawable. Calling again with another width swaps in a new
        // drawable.
        setSelectedTabIndicator(new FixedWidthIndicator(width));
    }

    /**
     * 可滚动、靠左排列的紧凑标签
     */
    public void setModeScrollableLittleTabLeft() {
        setTabMode(MODE_SCROLLABLE);
        littleTabs = true;
        // Requests a new measure so onMeasure applies the compact padding to tabs already present.
        // The flag is never cleared afterwards.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped until the strip exists. Tabs added later get the same treatment on the next
        // measure.
        if (littleTabs && getChildCount() > 0) {
            // The tab views sit in the single child strip; each gets a small side padding and no
            // minimum width, so short titles pack to the left.
            ViewGroup strip = (ViewGroup) getChildAt(0);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tabView = strip.getChildAt(i);
                // Set only when different, as each set asks for another layout pass.
                if (tabView.getMinimumWidth() != 0) {
                    tabView.setMinimumWidth(0);
                }
                if (tabView.getPaddingLeft() != padding || tabView.getPaddingRight() != padding) {
                    tabView.setPadding(padding, tabView.getPaddingTop(), padding, tabView.getPaddingBottom());
                }
            }
        }
        // Runs after the edits, so the widths the parent computes already use the new padding and
        // a zero minimum width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The design TabLayout sets the indicator's bounds to the selected tab and tints it with the
     * indicator color; this drawable narrows those bounds to its width around their centre.
     */
    private static class FixedWidthIndicator extends GradientDrawable {

        private final int width;

        FixedWidthIndicator(int width) {
            this.width = width;
            setColor(Color.WHITE);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            // With width 60 and a tab from 100 to 300, the center is 200 and the indicator spans
            // 170 to 230. A tab from 100 to 140 is narrower than 60, so the indicator spans the
            // whole tab. An odd width loses one pixel to integer halving.
            int half = Math.min(width, right - left) / 2;
            int center = (left + right) / 2;
            super.setBounds(center - half, top, center + half, bottom);
        }
    }
}
