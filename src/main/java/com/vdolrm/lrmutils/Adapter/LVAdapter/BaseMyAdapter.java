/*
 * Holds the caller's list by reference. For each row it obtains a BaseViewHolder, reused or newly
 * inflated, and passes it with that row's item to the subclass's convert. Changing the same list
 * and then calling notifyDataSetChanged shows the new data.
 */
package com.vdolrm.lrmutils.Adapter.LVAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView的通用Adapter，子类只需实现convert()绑定一行数据
 */
public abstract class BaseMyAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> listData;
    private int layoutResId;
    /**
     * 行高随内容变化时为true：不复用convertView，每行重新加载布局
     */
    private boolean isAutoHeight;

    public BaseMyAdapter(Context context, List<T> listData, int layoutResId) {
        this(context, listData, layoutResId, false);
    }

    public BaseMyAdapter(Context context, List<T> listData, int layoutResId, boolean isAutoHeight) {
        this.context = context;
        this.listData = listData;
        this.layoutResId = layoutResId;
        this.isAutoHeight = isAutoHeight;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With isAutoHeight, the recycled view is dropped and every row inflates anew. Otherwise a
        // view created by BaseViewHolder is reused along with its cached children.
        BaseViewHolder holder = BaseViewHolder.getViewHolder(isAutoHeight ? null : convertView, context, parent, layoutResId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 把item绑定到holder中的View上
     */
    public abstract void convert(BaseViewHolder holder, T item, int position);
}
