/*
 * RecyclerView adapter that, for each position, picks the first template that claims the item and
 * uses that template's index as the view type. The same index later selects the template that
 * creates and binds the holder, so the template list must not be reordered while the adapter is in
 * use. The data list is held by reference and not copied, so edits to it appear after the next
 * notify call.
 */
package org.torbevo.list.adapter.recycler;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

/**
 * RecyclerView的Adapter：每条数据交给第一个认领它（isForViewType）的模板，模板的序号就是viewType
 * 数据通过notifyDataSetChanged(list)给进来，adapter持有的就是这个list本身
 */
public class AyoSoloAdapter<T> extends RecyclerView.Adapter<AyoViewHolder> {

    protected Activity mActivity;
    private final List<AyoItemTemplate> templates;
    private List<T> list;

    public AyoSoloAdapter(Activity activity, List<AyoItemTemplate> templates) {
        this.mActivity = activity;
        this.templates = templates;
    }

    /**
     * 把一个bean列表当成ItemBean列表用（还是同一个list）
     */
    @SuppressWarnings("unchecked")
    public static List<ItemBean> upgrade(List<? extends ItemBean> list) {
        // An unchecked cast of the same list; no elements are copied or checked.
        return (List<ItemBean>) list;
    }

    public void notifyDataSetChanged(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * position及以后的条目变了（比如list里position那条刚被删掉，条数也变了），重新绑定
     */
    public void notifyItemRangeChanged(int position) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as empty, so the other overrides are never asked for
        // a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemBean item = (ItemBean) list.get(position);
        for (int i = 0; i < templates.size(); i++) {
            if (templates.get(i).isForViewType(item, position)) return i;
        }
        throw new IllegalStateException("no AyoItemTemplate for item at position " + position + ": " + item);
    }

    @Override
    public AyoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return templates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(AyoViewHolder holder, int position) {
        templates.get(holder.getItemViewType()).onBindViewHolder((ItemBean) list.get(position), position, holder);
    }
}
