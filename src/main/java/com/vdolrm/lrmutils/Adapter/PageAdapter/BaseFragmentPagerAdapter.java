/*
 * Serves pages from the caller's fragment list and optional title list, both held by reference.
 * getItemId and getItemPosition together let both lists be refilled. Ids follow fragment
 * instances, so a new fragment at a position gets its own page. A page whose fragment has left the
 * list is removed.
 */
package com.vdolrm.lrmutils.Adapter.PageAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment列表的ViewPager Adapter，标题列表可为null。
 * 两个列表可在原处清空重填后调用notifyDataSetChanged()，新放入的Fragment会替换旧页。
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means there are no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or short title list gives a null title for the extra pages instead of an
        // exception.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }

    /**
     * 以Fragment实例区分页面，换了Fragment的位置得到新的id（FragmentPagerAdapter据此找已有的Fragment）
     */
    @Override
    public long getItemId(int position) {
        // If fragment A at position 0 is replaced by fragment B, the id changes, so the adapter
        // does not look up A for that position.
        return System.identityHashCode(fragments.get(position));
    }

    /**
     * notifyDataSetChanged时：仍在列表中的Fragment留在它现在的位置，已不在列表中的页面被移除
     */
    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // indexOf compares with equals. POSITION_NONE tells the ViewPager to remove that page.
        return index >= 0 ? index : POSITION_NONE;
    }
}
