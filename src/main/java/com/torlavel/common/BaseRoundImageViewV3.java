/*
 * A RoundedImageView whose corner radius is 6 dp, converted to pixels once in the constructor. The
 * setBe* methods then choose which corners use that radius, for an image at the left end, the
 * right end, the middle or alone in a row.
 */
package com.torlavel.common;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 描述：基础圆角图
 *
 */
public class BaseRoundImageViewV3 extends RoundedImageView {
    private int mBorderRadius = 10;//px

    public BaseRoundImageViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBorderRadius = dip2px(6);
        setCornerRadius(mBorderRadius);
    }

    public BaseRoundImageViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRoundImageViewV3(Context context) {
        this(context, null);
    }


    /**
     * 聚合列的左边圆角
     */
    public void setBeLeft() {
        // Arguments run top-left, top-right, bottom-left, bottom-right, so only the two left
        // corners are rounded.
        setCornerRadius(mBorderRadius, 0, mBorderRadius, 0);
    }

    /**
     * 聚合列的右边圆角
     */
    public void setBeRight() {
        setCornerRadius(0, mBorderRadius, 0, mBorderRadius);
    }

    /**
     * 聚合列的中间无圆角
     */
    public void setBeMiddle() {
        setCornerRadius(0, 0, 0, 0);
    }

    /**
     * 都有圆角
     */
    public void setBeOnly() {
        setCornerRadius(mBorderRadius);
    }

    private int dip2px(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 6 dp gives
        // 16.5 + 0.5 = 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
