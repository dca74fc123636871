/*
 * GridView that reports the full height of all its rows, for use inside another scrolling
 * container.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 嵌套在ScrollView/ListView中的GridView：高度展开以显示全部内容
 */
public class InnerGridView extends GridView {
    public InnerGridView(Context context) {
        super(context);
    }

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开高度以显示全部内容
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The limit is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits. AT_MOST with this very large limit lets the grid measure every row.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
