/*
 * A GeneralGridView for use inside a scrolling parent: it is measured at the full height of all
 * its rows instead of scrolling itself.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 嵌套在ScrollView中的GridView
 */
public class GeneralInnerGridView extends GeneralGridView {
    public GeneralInnerGridView(Context context) {
        this(context, null);
    }

    public GeneralInnerGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralInnerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开高度以显示全部内容
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, and AT_MOST lets the grid take as
        // much height as its content needs.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
