/*
 * Holds the three views of an item_car_type row for CarTypeAdapter. The constructor passes the row
 * and click listener to the base holder and looks up the catalog header, icon and title once.
 * After that, binding only writes to these fields.
 */
package com.torlavel.more.breaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.torlavel.more.breaker.R;

public class CarTypeViewHolder extends BaseViewHolder {
    public TextView catalogView;
    public ImageView iconView;
    public TextView titleView;
    private BaseActivity activity;

    public CarTypeViewHolder(View parentView, View contentView, OnRecyclerViewItemClickListener clickListener, BaseActivity activity) {
        super(parentView, contentView, clickListener);
        this.activity = activity;
        bindViews(contentView);
    }

    private void bindViews(View itemView) {
        catalogView = (TextView) itemView.findViewById(R.id.catalog);
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    /**
     * The body is empty, so calls to this method have no effect.
     */
    public void onUpdate(String methodName, String result) {

    }
}
