/*
 * Pages over a fixed list of prebuilt views. instantiateItem adds the view at the given position
 * to the pager and returns that view as the page key, so isViewFromObject is an identity check and
 * destroyItem removes that same view.
 */
package com.fentalin.imui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情页的ViewPager适配器，每页是ExpressionUtil.viewPagerItem做好的一个View
 */
public class FaceVPAdapter extends PagerAdapter {

    private List<View> views;

    public FaceVPAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
