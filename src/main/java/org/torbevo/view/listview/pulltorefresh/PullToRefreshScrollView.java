/*
 * ScrollView form of the pull container; children written inside it in a layout go into the inner
 * ScrollView through the base addView, and pull readiness is read from the scroll offset.
 */
package org.torbevo.view.listview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 下拉刷新的ScrollView，布局里写在它里面的子View就是ScrollView的内容
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    /** 滚动的是里面的ScrollView */
    @Override
    public void scrollTo(int x, int y) {
        getRefreshableView().scrollTo(x, y);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A ScrollView offset of 0 means the content's top is showing.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View child = sv.getChildAt(0);
        // The bottom is reached when the offset plus the visible height covers the child, for
        // example 800 + 400 >= 1200; with no child there is nothing to scroll, so a pull is
        // allowed.
        return child == null || sv.getScrollY() + sv.getHeight() >= child.getHeight();
    }
}
