/*
 * ViewPager that shows a fixed list of fragments. attach sets the adapter, keeps every page alive,
 * adds an optional page listener and binds a recognised tab bar to itself.
 */
package org.torbevo.template.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * 放一组Fragment的ViewPager，attach一次配好adapter、标题和翻页监听
 */
public class FragmentPager extends ViewPager {

    public FragmentPager(Context context) {
        super(context);
    }

    public FragmentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param tabs     标题栏，是IPagerIndicator或SlidingTabLayout时把标题和这个pager交给它
     * @param listener 翻页监听，可以是null
     */
    public void attach(FragmentManager fm, final List<Fragment> fragments, final String[] titles, View tabs, OnPageChangeListener listener) {
        // FragmentPagerAdapter按容器id给Fragment起名，没有id时给一个
        if (getId() == View.NO_ID) setId(View.generateViewId());
        setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                // Returns the caller's own fragment instances rather than creating new ones.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are optional: a null array, or a position past its end, gives no title.
                return titles != null && position < titles.length ? titles[position] : null;
            }
        });
        // A limit equal to the page count keeps every page alive; for example, with five pages
        // none is destroyed while swiping.
        setOffscreenPageLimit(fragments.size());
        if (listener != null) addOnPageChangeListener(listener);
        if (tabs instanceof IPagerIndicator) ((IPagerIndicator) tabs).setViewPager(this, titles);
        // Any other view type, or null, is ignored, and the two checks are independent.
        if (tabs instanceof SlidingTabLayout) ((SlidingTabLayout) tabs).setViewPager(this, titles);
    }
}
