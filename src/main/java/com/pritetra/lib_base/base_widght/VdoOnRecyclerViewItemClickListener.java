package com.pritetra.lib_base.base_widght;

import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

/**
 * RecyclerView 的 item 点击监听，子类实现 onItemClick(int)
 */
public abstract class VdoOnRecyclerViewItemClickListener implements OnRecyclerViewItemClickListener {
}
