/*
 * Shows traffic violation results, one per row, with the reason, place, time, fine, points and
 * whether it was handled. A negative fine or point value is shown as the unknown label instead of
 * a number with its unit.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.WecheSearchBean;

import java.util.List;

public class ViolationAdapter extends BaseMyAdapter {

    private Activity activity;

    TextView reasonText;

    TextView placeText;

    TextView timeText;

    TextView moneyText;

    TextView scoreText;

    TextView statusText;


    @Override
    public void convert(BaseViewHolder viewHolder, Object o, int position) {
        bindViolation(viewHolder, (WecheSearchBean.ViolationsBean) o, position);
    }

    public ViolationAdapter(Activity activity, List<WecheSearchBean.ViolationsBean> list) {
        super(activity, list, R.layout.item_weche_result);
        this.activity = activity;
    }


    private void initViews(BaseViewHolder holder) {
        reasonText = (TextView) holder.getView(R.id.tv_reason);
        placeText = (TextView) holder.getView(R.id.tv_place);
        timeText = (TextView) holder.getView(R.id.tv_time);
        moneyText = (TextView) holder.getView(R.id.tv_money);
        scoreText = (TextView) holder.getView(R.id.tv_score);
        statusText = (TextView) holder.getView(R.id.tv_status);


    }

    public void bindViolation(BaseViewHolder holder, WecheSearchBean.ViolationsBean item, int position) {
        initViews(holder);

        reasonText.setText(item.getViolation_type());
        placeText.setText(item.getAddress());
        timeText.setText(item.getTime());
        // Any negative fine shows the unknown label. Zero or more is shown with the currency
        // suffix, so 200 becomes 200元.
        if (item.getFine() < 0) {
            moneyText.setText("未知");
        } else {
            moneyText.setText(item.getFine() + "元");
        }

        // Same rule for points: -1 shows the unknown label, and 3 shows 3分.
        if (item.getPoint() < 0) {
            scoreText.setText("未知");
        } else {
            scoreText.setText(item.getPoint() + "分");
        }
        // Only 0 counts as not handled. Every other value, negatives included, reads as handled.
        statusText.setText(item.isHandled() == 0 ? "未处理" : "已处理");

    }


}
