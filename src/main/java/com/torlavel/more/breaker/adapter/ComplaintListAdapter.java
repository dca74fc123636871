/*
 * Lists a user's complaints with their content, creation time and a colored status label.
 * BaseMyAdapter calls convert for each item, which casts it to DataBean and calls bindView.
 * bindView fetches the row's views into shared fields and fills them, mapping the status code
 * string to a label and a color.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ComplaintListBean;

import java.util.List;

/**
 * Description: 投诉列表
 * */
public class ComplaintListAdapter extends BaseMyAdapter {
    private Activity activity;

    public ComplaintListAdapter(Activity activity, List<ComplaintListBean.DataBean> list) {
        super(activity, list, R.layout.item_complaint);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder mHolder, Object mItem, int position) {
        bindView(mHolder, (ComplaintListBean.DataBean)mItem, position);
    }

    /**
     * Reassigned by initViews on each bind; they refer to the current row only while bindView
     * runs.
     */
    TextView statusText;
    TextView contentText;
    TextView timeText;

    private void initViews(BaseViewHolder viewHolder) {

        statusText = (TextView) viewHolder.getView(R.id.tv_status);
        contentText = (TextView) viewHolder.getView(R.id.tv_content);
        timeText = (TextView) viewHolder.getView(R.id.tv_time);
    }

    public void bindView(BaseViewHolder viewHolder, final ComplaintListBean.DataBean dataBean, final int position) {
        initViews(viewHolder);

        contentText.setText(dataBean.getContent());
        timeText.setText(dataBean.getCreate_time());

        //状态 0：待回复，1：已回复，2：解决失败，3：已解决
        switch (dataBean.getStatus()) {
            // Status is matched as a string; any code other than "0" to "3" leaves the label's
            // text and color as they were, which on a recycled row is the previous item's status,
            // and a null status throws NullPointerException from the string switch.
            case "0":// 待回复
                statusText.setText("待回复");
                statusText.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
                break;
            case "1":// 已回复
                statusText.setText("已回复");
                statusText.setTextColor(UIUtils.getColor(R.color.txt_color_FB664F));
                break;
            case "2":// 解决失败
                statusText.setText("解决失败");
                statusText.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
                break;
            case "3":// 已解决
                statusText.setText("已解决");
                statusText.setTextColor(UIUtils.getColor(R.color.txt_color_a3a3a3));
                break;
        }
    }

}
