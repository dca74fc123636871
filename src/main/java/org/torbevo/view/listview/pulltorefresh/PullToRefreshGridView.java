/*
 * Two-column GridView form of the pull container; whether a pull may start is decided by the
 * shared list edge tests isAtTop and isAtBottom.
 */
package org.torbevo.view.listview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 下拉刷新、上拉加载的GridView，两列
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context) {
        GridView gv = new GridView(context);
        // The column count is set only here; callers can still change it through
        // getRefreshableView().
        gv.setNumColumns(2);
        return gv;
    }

    public void setAdapter(ListAdapter adapter) {
        // The inner grid is filled only from the adapter, because the base addView throws for list
        // views.
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtTop(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isAtBottom(getRefreshableView());
    }
}
