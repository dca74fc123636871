/*
 * Declares the operations for handling an array of sub pages with a container, a fragment manager,
 * a radio group and indicator info. It also covers switching the selected tab, reading the current
 * index and page, and registering page-change listeners.
 */
package org.torbevo.app.tmpl.pagegroup.handler;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import org.torbevo.app.tmpl.pagegroup.CustomRadioGroup;
import org.torbevo.app.tmpl.pagegroup.ISubPage;
import org.torbevo.app.tmpl.pagegroup.PageIndicatorInfo;

/**
 * Description:
 * 该类专门处理子页面
 */

public interface SubPageHandler {

    void handleSubPages(Context context, FragmentManager fm,
                        FrameLayout fl_container, CustomRadioGroup rg, PageIndicatorInfo[] infos, final ISubPage[] subPages);

    /**
     *
     * @param smoothScroll  是否具有滚动动画
     * @param toastExp      前面的位置是否合理
     */
    void setCheck(int tabIdx, boolean smoothScroll, boolean toastExp);

    int getCurrentItem();

    ISubPage getCurrentSubPage();

    /**
     * Takes ViewPager's own listener type, so page changes are reported through that callback
     * interface.
     */
    void addOnPageChangeListener(ViewPager.OnPageChangeListener customizedOnPageChangeListener);
}
