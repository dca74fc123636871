/*
 * Generic adapter for an ExpandableListView. Groups of type T are paired by index with child lists
 * of type TT. Each row comes from BaseViewHolder with the parent or child layout id, and
 * subclasses fill it in convertParent and convertChild. The lists are kept as passed, so
 * child.get(i) must hold the children of group.get(i), and changes to them show after the adapter
 * is notified.
 */
package com.pritetra.lib_base.base_ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;

import java.util.List;

public abstract class BaseExpandableAdapterForList<T, TT> extends BaseExpandableListAdapter {
    private Context context;
    private List<T> group;
    private List<List<TT>> child;
    private int layoutId_child;
    private int layoutId_parent;


    public BaseExpandableAdapterForList(Context context, List<T> group, List<List<TT>> child, int layoutId_child, int layoutId_parent) {
        this.context = context;
        this.group = group;
        this.child = child;
        this.layoutId_child = layoutId_child;
        this.layoutId_parent = layoutId_parent;

    }


    @Override
    public TT getChild(int groupPosition, int childPosition) {

        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the positions themselves, so an item that moves gets a new id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // The child layout id selects the row layout BaseViewHolder supplies; the subclass binds
        // the data before the holder's view is returned.
        BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(convertView, context, viewGroup, layoutId_child, childPosition);
        convertChild(viewHolder, getChild(groupPosition, childPosition), groupPosition, childPosition);
        return viewHolder.getConvertView();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null or empty child list gives zero children for every group. Otherwise child needs an
        // entry at groupPosition, or get throws.
        if (child==null||child.size()==0){
            return 0;
        }
        return child.get(groupPosition).size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Unlike child, group is not null-checked, so it must be set.
        return group.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // Group rows use the parent layout id and also receive isExpanded, so a subclass can draw
        // the expanded state.
        BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(convertView, context, viewGroup, layoutId_parent, groupPosition);
        convertParent(viewHolder, getGroup(groupPosition), groupPosition, isExpanded);
        return viewHolder.getConvertView();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Fills a group row; isExpanded tells whether its children are shown.
     */
    public abstract void convertParent(BaseViewHolder viewHolder, T t, int groupPosition, boolean isExpanded);


    /**
     * Fills a child row; groupPosition and childPosition locate the item in child.
     */
    public abstract void convertChild(BaseViewHolder viewHolder, TT tt, int groupPosition, int childPosition);
}
