/*
 * Shows hot-search entries as tag chips in a RecyclerView-style base adapter: each chip is
 * inflated from tagcloud_search and its text is the bean's sname. The base class builds rows with
 * getItemView, wraps them with getHolder and fills them with onBind. onBind casts each item to
 * SearchHotBean.DataBean and each holder to SearchTagViewHolder, so the raw List passed to the
 * constructor must hold only those beans.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.search.SearchHotBean;

import java.util.List;

public class SearchHotAdapter extends BaseMyAdapter {

    private Activity activity;

    @Override
    public BaseViewHolder getHolder(View view, View itemRootView, OnRecyclerViewItemClickListener clickListener) {
        return createHolder(view, itemRootView, clickListener);
    }

    @Override
    public void onBind(int index, Object obj, View itemRootView, BaseViewHolder holder) {
        bindItem(index, (SearchHotBean.DataBean) obj, itemRootView, (SearchTagViewHolder) holder);
    }

    public SearchHotAdapter(Activity activity, List list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View getItemView(ViewGroup parent) {

        View view = LayoutInflater.from(this.activity).inflate(R.layout.tagcloud_search, null);
        // Inflating with a null parent leaves the view without layout params, so the code sets
        // wrap-content params with a 12 dp right margin (converted to pixels) to space the chips
        // apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = UIUtils.dip2px(12);

        view.setLayoutParams(params);
        return view;
    }

    public void bindItem(int index, SearchHotBean.DataBean search, View itemRootView, SearchTagViewHolder holder) {
        // Only the text changes per item; margins and layout are fixed when the view is created.
        holder.tagText.setText(search.getSname());
    }

    public SearchTagViewHolder createHolder(View view, View itemRootView, OnRecyclerViewItemClickListener clickListener) {
        return new SearchTagViewHolder(view, itemRootView, clickListener);
    }
}
