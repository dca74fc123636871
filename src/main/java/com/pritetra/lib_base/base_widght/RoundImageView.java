/*
 * Adds no behaviour to BaseRoundImageViewV3; it only exposes the base class's three constructors
 * so the view can be created from code or inflated from XML.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.util.AttributeSet;

import com.torlavel.common.BaseRoundImageViewV3;

/**
 * 圆角图片：setBeLeft/setBeMiddle/setBeRight/setBeOnly 由 BaseRoundImageViewV3 实现
 */
public class RoundImageView extends BaseRoundImageViewV3 {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
