/*
 * Lists search suggestions by name, and each row has a next button that opens
 * PreOrderCreateActivity with the chosen item's data. The base class calls convert, which casts
 * the item to SearchLenovoBean.DataBean and calls bindItem. bindItem first stores the row's views
 * in fields, then sets the name and the click listener.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.search.SearchLenovoBean;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;

import java.util.List;

public class SearchLenovoAdapter extends BaseMyAdapter {
    TextView nameText;
    TextView nextButton;
    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object item, final int position) {
        bindItem(helper, (SearchLenovoBean.DataBean) item, position);
    }


    public SearchLenovoAdapter(Activity activity, List<SearchLenovoBean.DataBean> list) {
        super(activity, list, R.layout.item_searchlenovo);
        this.activity = activity;
    }

    private void bindViews(BaseViewHolder helper) {
        nameText = (TextView) helper.getView(R.id.tv_title);
        nextButton = (TextView) helper.getView(R.id.tv_next);
    }

    public void bindItem(BaseViewHolder helper, final SearchLenovoBean.DataBean bean, int position) {
        bindViews(helper);
        nameText.setText(bean.getName());
        // The listener captures the final bean, so it stays tied to this row's data even after
        // later binds reassign the view fields.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PreOrderCreateActivity.class);
                // ppType is always 3 from this screen. The keys must match what the receiving
                // activity reads; note that pbid is sent under the key pid and url under the key
                // img_url.
                intent.putExtra("ppType", 3);
                intent.putExtra("search_name", bean.getName());
                intent.putExtra("pid", bean.getPbid());
                intent.putExtra("img_url", bean.getUrl());
                intent.putExtra("search_pserid", bean.getPserid());
                activity.startActivity(intent);
            }
        });
    }
}
