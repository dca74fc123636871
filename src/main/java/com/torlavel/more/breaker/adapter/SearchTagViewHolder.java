/*
 * Holds the tag text view of a tagcloud_search row. The view is looked up once from itemRootView,
 * so SearchHotAdapter can set chip text on recycled rows without another lookup.
 */
package com.torlavel.more.breaker.adapter;

import android.view.View;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.torlavel.more.breaker.R;

public class SearchTagViewHolder extends BaseViewHolder {
    public TextView tagText;

    public SearchTagViewHolder(View view, View itemRootView, OnRecyclerViewItemClickListener clickListener) {
        super(view, itemRootView, clickListener);
        tagText = (TextView) itemRootView.findViewById(R.id.tag);
    }
}
