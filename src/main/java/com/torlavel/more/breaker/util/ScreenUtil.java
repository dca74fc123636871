/*
 * A lazily created singleton whose getBannerHeight derives a 2:1 banner height from the screen
 * width given by UIUtils.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 屏幕尺寸相关计算
 */
public class ScreenUtil {

    private static ScreenUtil instance;

    public static ScreenUtil getInstance() {
        if (instance == null) {
            synchronized (ScreenUtil.class) {
                if (instance == null) {
                    instance = new ScreenUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 通栏横幅高度，宽高比 2:1，如屏宽 1080px 时为 540px
     */
    public int getBannerHeight(Activity activity) {
        // Integer division rounds down, so an odd width such as 1081px also gives 540px.
        return UIUtils.getScreenWidth(activity) / 2;
    }
}
