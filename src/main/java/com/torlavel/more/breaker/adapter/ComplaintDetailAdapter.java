/*
 * Binds complaint detail entries to item_complaint_detail rows, showing each entry's name, content
 * and creation time. BaseMyAdapter calls convert for each item, which casts it to DataBean and
 * passes it to bindView. bindView first loads the row's views from the holder into the shared
 * fields and then fills them.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ComplaintDetailBean;

import java.util.List;

/**
 * Description: 投诉详情列表
 * */
public class ComplaintDetailAdapter extends BaseMyAdapter {
    private Activity activity;

    public ComplaintDetailAdapter(Activity activity, List<ComplaintDetailBean.DataBeanX.DataBean> list) {
        super(activity, list, R.layout.item_complaint_detail);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder mHolder, Object mItem, int position) {
        bindView(mHolder, (ComplaintDetailBean.DataBeanX.DataBean)mItem, position);
    }

    /**
     * These adapter-wide fields are reassigned by initViews on each bind, so they point at the row
     * being bound only until the next call.
     */
    TextView nameText;
    TextView contentText;
    TextView timeText;

    private void initViews(BaseViewHolder viewHolder) {

        nameText = (TextView) viewHolder.getView(R.id.tv_name);
        contentText = (TextView) viewHolder.getView(R.id.tv_content);
        timeText = (TextView) viewHolder.getView(R.id.tv_time);
    }

    public void bindView(BaseViewHolder viewHolder, final ComplaintDetailBean.DataBeanX.DataBean dataBean, final int position) {
        initViews(viewHolder);

        contentText.setText(dataBean.getContent());
        timeText.setText(dataBean.getCreate_time());
        nameText.setText(dataBean.getName());
    }

}
