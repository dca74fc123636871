/*
 * Puts each string of a list into the tag view of a tagcloud_search row, through the list-view
 * base adapter's convert hook. Unlike SearchHotAdapter, it sets no margins of its own and keeps no
 * activity reference.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;

import java.util.List;

public class SearchTagAdapter extends BaseMyAdapter {


    /**
     * Reassigned to the current row's tag view on each bind.
     */
    TextView tagText;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindItem(helper, (String) item, position);
    }


    public SearchTagAdapter(Activity activity, List<String> mlist) {
        super(activity, mlist, R.layout.tagcloud_search);
    }

    private void bindViews(BaseViewHolder helper) {
        tagText = (TextView) helper.getView(R.id.tag);
    }

    public void bindItem(BaseViewHolder helper, String string, int position) {
        bindViews(helper);
        tagText.setText(string);
    }
}
