/*
 * Scroll listener for a RecyclerView laid out by a LinearLayoutManager. On each scroll it works
 * out the range of visible item positions, counted past one leading item and headerCount header
 * rows.
 */
package com.torlavel.more.breaker.ui.top;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class PauseOnInvisibleScrollListener2 extends RecyclerView.OnScrollListener {

    public boolean isVisibleToUser = false;
    public LinearLayoutManager layoutManager;
    private int headerCount = 0;
    private Activity mActivity;

    public PauseOnInvisibleScrollListener2(Activity mActivity, boolean isVisibleToUser, LinearLayoutManager layoutManager, int headerCount) {
        this.isVisibleToUser = isVisibleToUser;
        this.layoutManager = layoutManager;
        this.headerCount = headerCount;
        this.mActivity = mActivity;
    }

    /**
     * Same as the four-argument constructor with headerCount 0.
     */
    public PauseOnInvisibleScrollListener2(Activity mActivity, boolean isVisibleToUser, LinearLayoutManager layoutManager) {
        this(mActivity, isVisibleToUser, layoutManager, 0);
    }


    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int visiblecount = view.getChildCount();

        // For example, first visible position 5, headerCount 2 and 4 attached children give
        // positions 2 through 5.
        int vedioPosition = firstPosition - 1 - headerCount;
        int visibleLastPosition = vedioPosition + visiblecount - 1;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    private int getCurrentVedioPostion() {
        return 0;
    }
}
