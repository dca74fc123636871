/*
 * A GridView with scrollbars, overscroll effect and selector highlight turned off, a white
 * background, and optional cell lines drawn over its children. The isNeedGridLine attribute, read
 * once in the constructor, decides whether dispatchDraw() draws them. After the children are
 * drawn, the column count is derived from the first child's width, each cell gets a right and/or
 * bottom edge by its position, and an incomplete last row is padded with vertical lines.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.pritetra.lib_base.R;

public class GeneralGridView extends GridView {
    private boolean isNeedLine = true;

    public GeneralGridView(Context context) {
        this(context, null);
    }

    public GeneralGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralGridView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);

        // The attribute defaults to true when absent; the TypedArray is recycled in finally so it
        // is returned even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.GeneralGridView, 0, 0);
        try {
            isNeedLine = a
                    .getBoolean(R.styleable.GeneralGridView_isNeedGridLine,
                            true);// 是否需要绘制分割线
        } finally {
            a.recycle();
        }

        // 隐藏滚动条
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消滚动时的边界效果
        setCacheColorHint(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after super so they sit on top of the children.
        super.dispatchDraw(canvas);

        if (isNeedLine) {
            View localView = getChildAt(0);
            if (localView == null || localView.getWidth() == 0) {
                return;// 子View尚未布局时不绘制
            }
            // Columns are counted from widths, e.g. a 720-pixel grid with 240-pixel cells gives 3.
            int lineCount = getWidth() / localView.getWidth();
            int childCount = getChildCount();
            Paint localPaint;
            localPaint = new Paint();
            localPaint.setStyle(Paint.Style.STROKE);
            localPaint.setColor(getContext().getResources().getColor(
                    R.color.line_color));

            for (int j = 0; j < childCount; j++) {
                View child = getChildAt(j);
                // Example with 3 columns and 7 children: j = 2 and 5 are last in their row and get
                // only a bottom line; 7 - 7 % 3 = 6, so j = 6 is in the short last row and gets
                // only a right line; the rest get both. With 6 children the second branch never
                // matches, so a full last row also gets bottom lines.
                if ((j + 1) % lineCount == 0) {// 每行最后一列只画底边
                    int viewLeft = child.getLeft();
                    int viewBottom = child.getBottom();
                    int viewRight = child.getRight();

                    canvas.drawLine(viewLeft, viewBottom, viewRight,
                            viewBottom, localPaint);
                } else if ((j + 1) > (childCount - childCount % lineCount)) {// 最后一行只画右边
                    int viewRight = child.getRight();
                    int viewTop = child.getTop();
                    int viewBottom = child.getBottom();

                    canvas.drawLine(viewRight, viewTop, viewRight, viewBottom,
                            localPaint);
                } else {
                    int viewRight = child.getRight();
                    int viewTop = child.getTop();
                    int viewBottom = child.getBottom();
                    int viewLeft = child.getLeft();

                    canvas.drawLine(viewRight, viewTop, viewRight, viewBottom,
                            localPaint);
                    canvas.drawLine(viewLeft, viewBottom, viewRight,
                            viewBottom, localPaint);
                }
            }
            // With 7 children and 3 columns, 3 - 1 = 2 vertical lines are drawn at the last
            // child's right edge plus 0 and 1 cell widths, closing the empty cells of the last
            // row.
            if (childCount % lineCount != 0) {
                // 补齐最后一行的|
                for (int i = 0; i < lineCount - childCount % lineCount; i++) {
                    View lastChild = getChildAt(childCount - 1);
                    int viewLeft = lastChild.getWidth() * i
                            + lastChild.getRight();
                    int viewTop = lastChild.getTop();
                    int viewRight = lastChild.getWidth() * i
                            + lastChild.getRight();
                    int viewBottom = lastChild.getBottom();
                    canvas.drawLine(viewLeft, viewTop, viewRight, viewBottom,
                            localPaint);
                }
            }
        }

    }

}
