/*
 * Screen size and dp conversion from the system DisplayMetrics, read once when the class loads.
 */
package org.torbevo.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和dp换算，取自系统的DisplayMetrics，不需要Context
 */
public class Display {

    private static final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();

    /** 屏幕宽度，像素 */
    public static int screenWidth = dm.widthPixels;
    /** 屏幕高度，像素 */
    public static int screenHeight = dm.heightPixels;

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 7dp at density 1.5 is 10.5,
        // which gives 11.
        return (int) (dpValue * dm.density + 0.5f);
    }
}
