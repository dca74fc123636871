/*
 * RecyclerView holder that looks up child views by id and caches each result for this holder, so
 * repeated binds skip the tree search. id and findViewById are the same lookup.
 */
package org.torbevo.list.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用的ViewHolder：按id找子View（找过的缓存起来）
 */
public class AyoViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public AyoViewHolder(View itemView) {
        super(itemView);
    }

    public static AyoViewHolder bind(View root) {
        return new AyoViewHolder(root);
    }

    public View root() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View v = views.get(id);
        // A missing id is stored as null and searched again on every call, because only a non-null
        // hit ends the search.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public <T extends View> T id(int id) {
        return findViewById(id);
    }
}
