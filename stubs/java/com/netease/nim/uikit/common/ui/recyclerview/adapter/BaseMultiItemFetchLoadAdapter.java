// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter: a
// RecyclerView adapter over a list that its owner keeps, with several kinds of rows.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.loadmore.LoadMoreView;

import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> data;

    protected BaseMultiItemFetchLoadAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** The list holds all its items at once, so the fetch-more row (above) is never shown. */
    public void setFetchMoreView(LoadMoreView fetchMoreView) {
    }

    /** The list holds all its items at once, so the load-more row (below) is never shown. */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
    }
}
