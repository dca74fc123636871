/*
 * Adds single-row refresh to BaseMyAdapter: it keeps the ListView it feeds, and for one data
 * position it rebinds only that row's on-screen view through getView instead of redrawing the
 * whole list.
 */
package com.pritetra.lib_base.base_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;

import java.util.List;

/**
 * 描述 局部刷新数据的BaseMyAdapter
 */
public abstract class BasePartRefreshMyAdapter<T> extends BaseMyAdapter<T> {

    public BasePartRefreshMyAdapter(Context context, List<T> listData, int layoutResId,ListView listView) {
        super(context, listData, layoutResId);
        this.mListView = listView;
    }

    public BasePartRefreshMyAdapter(Context context, List<T> listData, int layoutResId,ListView listView, boolean isAutoHeight) {
        super(context, listData, layoutResId, isAutoHeight);
        this.mListView = listView;
    }

    /**
     * 描 述：局部刷新
     * 参 数：[position]
     * 返 回：void
     */
    public void notifyDataSetChanged(int position) {
        // Built with a null ListView, a partial refresh silently does nothing.
        if (mListView == null) {
            return;
        }
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int lastVisiblePosition = mListView.getLastVisiblePosition();
        // Rows that are off screen have no child view, so they are skipped here.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // Children are indexed from the first visible row, so first visible 10 and position 12
            // give child 2.
            View view = mListView.getChildAt(position - firstVisiblePosition);
            getView(position, view, mListView);
        }
    }

    private ListView mListView;
}
