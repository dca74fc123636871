/*
 * Adapts a list of T to a RecyclerView. onCreateViewHolder asks the subclass for an item view and
 * a holder, and gives every holder the same click dispatcher. onBindViewHolder passes the item at
 * each position to onBind. Clicks go to the dispatcher, which forwards them to whichever listener
 * is set at that moment, so the listener can be set or replaced after holders already exist.
 */
package com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView的通用Adapter：子类提供item的View(getItemView)、ViewHolder(getHolder)和绑定(onBind)
 */
public abstract class BaseMyAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private List<T> listData;
    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * 交给每个ViewHolder的点击回调，转给当前设置的监听，所以先建的ViewHolder也能收到后设置的监听
     */
    private final OnRecyclerViewItemClickListener clickDispatcher = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Clicks that come before any listener is set, or after it has been set to null, are
            // dropped.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    };

    /**
     * context is not kept; listData is stored as given, and a null list counts as empty in
     * getItemCount.
     */
    public BaseMyAdapter(Context context, List<T> listData) {
        this.listData = listData;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(parent, getItemView(parent), clickDispatcher);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBind(position, listData.get(position), holder.itemView, holder);
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * 创建item的根View
     */
    public abstract View getItemView(ViewGroup parent);

    /**
     * 创建ViewHolder
     */
    public abstract BaseViewHolder getHolder(View parentView, View itemView, OnRecyclerViewItemClickListener clickListener);

    /**
     * 把第position个数据绑定到holder
     */
    public abstract void onBind(int position, T item, View itemView, BaseViewHolder holder);
}
