/*
 * Pairs one inflated row view with a cache of its children. The holder stores itself in the view's
 * tag, getViewHolder reads it back when the view is reused, and getView fills the cache lazily.
 */
package com.vdolrm.lrmutils.Adapter.LVAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView/GridView的通用ViewHolder：保存在convertView的tag中，缓存按id找到的子View
 */
public class BaseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated against the parent for its layout params but not attached, because the list
        // attaches returned views itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * convertView为null（或不是由本类创建）时加载layoutId，否则复用convertView中的ViewHolder
     */
    public static BaseViewHolder getViewHolder(View convertView, Context context, ViewGroup parent, int layoutId, int position) {
        // A view without a holder in its tag gets a fresh inflation instead of a failed cast.
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            return (BaseViewHolder) convertView.getTag();
        }
        return new BaseViewHolder(context, parent, layoutId);
    }

    /**
     * 按id取子View，找到后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found is cached as null and looked up again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
