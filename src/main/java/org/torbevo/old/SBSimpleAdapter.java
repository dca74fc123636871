/*
 * Base ListView adapter that inflates one layout per row and lets subclasses fill it through a
 * cached view holder. getView decides whether a recycled view can be reused, tags each newly
 * inflated view with a ViewHolder, and then passes the holder, view, item and position to
 * fillHolder.
 */
package org.torbevo.old;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的简单Adapter：一个布局（getLayoutId），能复用的convertView（isConvertViewUseable）就复用，
 * 由fillHolder填数据
 */
public abstract class SBSimpleAdapter<T> extends BaseAdapter {

    protected Activity context;
    protected List<T> list;

    public SBSimpleAdapter(Activity context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract int getLayoutId();

    public abstract boolean isConvertViewUseable(View convertView, int position);

    public abstract void fillHolder(ViewHolder holder, View convertView, T item, int position);

    /**
     * Keeps the given list itself, not a copy, and then redraws.
     */
    public void notifyDataSetChanged(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only if it carries a holder created here and the subclass
        // accepts it for this position; otherwise a fresh row is inflated.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder) || !isConvertViewUseable(convertView, position)) {
            // Passing the parent with false gives the row its parent's layout params without
            // attaching it, so the ListView can add it.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fillHolder(holder, convertView, getItem(position), position);
        return convertView;
    }

    /**
     * 按id找条目里的View，找过的缓存起来
     */
    public static class ViewHolder {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View root) {
            this.root = root;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            View v = views.get(id);
            // A miss also stores null, which reads back as absent, so an id that is not in the row
            // is searched for again on every call.
            if (v == null) {
                v = root.findViewById(id);
                views.put(id, v);
            }
            // The cast is unchecked, so asking for the wrong view type fails at the caller.
            return (V) v;
        }

        /** 在指定的View里找（不缓存） */
        @SuppressWarnings("unchecked")
        public <V extends View> V findViewByID(int id, View parent) {
            return (V) parent.findViewById(id);
        }
    }
}
