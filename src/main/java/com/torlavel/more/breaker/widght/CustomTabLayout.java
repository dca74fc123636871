/*
 * A TabLayout preset with the app's indicator color and size, its two tab text colors and tab mode
 * 0. Unless the first styleable attribute is false, a listener also makes the selected tab's label
 * bold at size 20 and returns unselected labels to normal at size 16. Labels live in a custom view
 * inflated from tablayout_text the first time a tab is selected or unselected.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

/**
 * description：自定义TabLayout
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
        // A missing attribute, or null attrs from the one-argument constructor, leaves bold on.
        boolean isBold = ta.getBoolean(0, true);
        ta.recycle();
        applyTabStyle(isBold);


    }

    /**
     * 应用样式
     */

    private void applyTabStyle(boolean isBold) {
        setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        setSelectedTabIndicatorHeight(UIUtils.dip2px(4));
        setSelectedTabIndicatorWidth(UIUtils.dip2px(16));
        setTabTextColors(getResources().getColor(R.color.txt_color_666666), getResources().getColor(R.color.txt_color_2c2c2c));
        setTabMode(0);

        if (isBold) {
            addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view == null) {
                        tab.setCustomView(R.layout.tablayout_text);
                    }
                    // tablayout_text must hold a TextView with id android.R.id.text1; otherwise
                    // tv_tab is null and the next call throws.
                    TextView tv_tab = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                    // Applies the colors set in applyTabStyle to the custom label.
                    tv_tab.setTextColor(getTabTextColors());
                    tv_tab.setTypeface(Typeface.DEFAULT_BOLD);//加粗
                    // setTextSize(float) counts in sp.
                    tv_tab.setTextSize(20);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                    View view = tab.getCustomView();
                    if (view == null) {
                        tab.setCustomView(R.layout.tablayout_text);
                    }
                    TextView tv_tab = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                    tv_tab.setTypeface(Typeface.DEFAULT);
                    tv_tab.setTextSize(16);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }

}
