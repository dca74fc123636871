package com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter;

/**
 * RecyclerView的item点击回调
 */
public interface OnRecyclerViewItemClickListener {
    /**
     * @param position 被点击item在adapter中的位置
     */
    void onItemClick(int position);
}
