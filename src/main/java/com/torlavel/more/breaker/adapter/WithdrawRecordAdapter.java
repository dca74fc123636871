/*
 * Shows withdrawal records one per row: title, creation time, amount and status text, all taken as
 * given from the bean. The status text uses the main colour when the status code is 2 and the dark
 * text colour otherwise.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.TixianListBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseMyAdapter {

    private Activity activity;

    TextView nameText;

    TextView timeText;

    TextView moneyText;

    TextView statusText;


    @Override
    public void convert(BaseViewHolder viewHolder, Object o, int position) {
        bindRecord(viewHolder, (TixianListBean.DataBean) o, position);
    }

    public WithdrawRecordAdapter(Activity activity, List<TixianListBean.DataBean> list) {
        super(activity, list, R.layout.item_withdrawrecord);
        this.activity = activity;
    }


    private void initViews(BaseViewHolder holder) {
        nameText = (TextView) holder.getView(R.id.tv_name);
        moneyText = (TextView) holder.getView(R.id.tv_money);
        statusText = (TextView) holder.getView(R.id.tv_status);
        timeText = (TextView) holder.getView(R.id.tv_time);
    }

    public void bindRecord(BaseViewHolder holder, TixianListBean.DataBean item, int position) {
        initViews(holder);

        nameText.setText(item.getTitle());
        timeText.setText(item.getCreatetime());
        moneyText.setText(item.getMoney());
        statusText.setText(item.getStatus());
        // The colour comes from the numeric code, not from the status string, so text and colour
        // come from two separate fields. The else branch resets the colour, so a recycled row does
        // not keep the main colour from an earlier record.
        if (item.getStatus_code() == 2) {
            statusText.setTextColor(UIUtils.getColor(R.color.main_color));
        } else {
            statusText.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
        }
    }


}
