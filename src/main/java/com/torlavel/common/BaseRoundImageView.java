/*
 * An ImageView that clips its drawing to a rectangle with 12-pixel rounded corners. onLayout
 * records the current size, and onDraw builds the clip path from those values before letting
 * ImageView draw, so the rounding follows the last laid-out size.
 */
package com.torlavel.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述：通用圆角矩形控件
 *
 */
public class BaseRoundImageView extends ImageView {

    float viewWidth;
    float viewHeight;

    public BaseRoundImageView(Context context) {
        this(context, null);
    }

    public BaseRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Canvas.clipPath with a Path is not supported under hardware acceleration before API 18,
        // so older devices draw this view in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 12;
        // A view no larger than the radius in either direction, for example 10 x 40, skips
        // clipping and keeps square corners.
        if (viewWidth > r && viewHeight > r) {
            //从左上角开始顺时针
            Path path = new Path();
            path.moveTo(r, 0);
            path.lineTo(viewWidth - r, 0);
            path.quadTo(viewWidth, 0, viewWidth, r);
            path.lineTo(viewWidth, viewHeight - r);
            path.quadTo(viewWidth, viewHeight, viewWidth - r, viewHeight);
            path.lineTo(r, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - r);
            path.lineTo(0, r);
            path.quadTo(0, 0, r, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
