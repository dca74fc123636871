/*
 * Base ViewHolder that, when given a non-null callback, makes its item view clickable and reports
 * the holder's current adapter position on each click.
 */
package com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的ViewHolder基类：点击itemView时把位置交给OnRecyclerViewItemClickListener
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * @param parentView    RecyclerView
     * @param itemView      item的根View
     * @param clickListener item点击回调，可为null
     */
    public BaseViewHolder(View parentView, View itemView, final OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        if (clickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured in the constructor,
                    // because a recycled holder is rebound to other positions.
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the holder is being removed or data changes are
                    // still pending; such clicks are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}
