/*
 * An image view subclass with no behavior of its own: the one- and two-argument constructors chain
 * down to the three-argument one, which hands everything to BaseRoundImageViewV3.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.torlavel.common.BaseRoundImageViewV3;

public class UiKitRoundImageView extends BaseRoundImageViewV3 {
    float width, height;

    public UiKitRoundImageView(Context context) {
        // A null AttributeSet lets the view be created in code without XML attributes.
        this(context, null);
    }

    public UiKitRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UiKitRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
