/*
 * A ListView preset with hidden scrollbars, no overscroll effect, a drawable selector, a white
 * background and, unless the isNeedDefaultListLine attribute is false, a one-pixel divider in the
 * line colour. It also holds an OnAutoLoadMoreListener set through setOnAutoLoadMoreListener().
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.pritetra.lib_base.R;

public class GeneralListView extends ListView {

    private boolean isNeedDefaultListLine = true;
    private boolean isAutoLoadMoring = false;
    private OnAutoLoadMoreListener onAutoLoadMoreListener;

    public interface OnAutoLoadMoreListener {

        void onAutoLoadMore();
    }

    public GeneralListView(Context context) {
        this(context, null);
    }

    public GeneralListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attribute defaults to true when absent; the TypedArray is recycled in finally so it
        // is returned even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.GeneralListView, 0, 0);
        try {
            isNeedDefaultListLine = a.getBoolean(
                    R.styleable.GeneralListView_isNeedDefaultListLine, true);// 是否需要默认的分割线
        } finally {
            a.recycle();
        }

        // 隐藏滚动条
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消滚动时的边界效果
        setCacheColorHint(0);
        setSelector(this.getResources().getDrawable(
                R.drawable.qa_case_btn_selector));
        setBackgroundColor(getResources().getColor(android.R.color.white));
        // When the attribute is false the divider is left as the theme or XML set it, not removed.
        if (isNeedDefaultListLine) {
            setDivider(new ColorDrawable(getResources().getColor(
                    R.color.line_color)));
            // The height is in pixels, so the line stays one pixel thick on every screen density.
            setDividerHeight(1);
        }
    }

    public void setOnAutoLoadMoreListener(OnAutoLoadMoreListener onAutoLoadMoreListener) {
        this.onAutoLoadMoreListener = onAutoLoadMoreListener;
    }
}
