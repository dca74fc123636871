// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (not on Maven Central): a scrollable row of
// titles tied to a ViewPager; the selected title is bold and underlined.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per title; a tap selects its page and a page change selects its tab. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // This stub checks nothing here; FlycoTabLayout throws IllegalStateException for a null
        // ViewPager or adapter, empty titles, or a title count that differs from the page count.
        viewPager = vp;
        tabsContainer.removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        updateTabSelection(vp.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setPaintFlags(i == position ? tab.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                    : tab.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
