/*
 * Fills one list row per search-history string by putting the string into the title view of
 * item_searchhistory. The base class calls convert for each position, and convert casts the item
 * to String, so the list must hold only strings.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseMyAdapter {
    /**
     * Reassigned on every bind, so it points at the title view of the row bound most recently.
     */
    TextView titleText;
    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object item, final int position) {
        bindItem(helper, (String) item,position);
    }


    public SearchHistoryAdapter(Activity activity, List<String> list) {
        super(activity, list, R.layout.item_searchhistory);
        this.activity = activity;
    }

    private void bindViews(BaseViewHolder helper) {
        titleText = (TextView) helper.getView(R.id.tv_title);
    }

    public void bindItem(BaseViewHolder helper, String string,int position) {
        bindViews(helper);
        titleText.setText(string);
    }
}
