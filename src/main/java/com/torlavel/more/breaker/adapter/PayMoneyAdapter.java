/*
 * Renders payment options as rows that show only a title, highlighted when the item is checked.
 * The constructor hands the list and row layout to the base adapter. convert casts each item and
 * passes it to bindData, which looks up the title view and styles it.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.PayMoneyBean;

import java.util.List;

public class PayMoneyAdapter extends BaseMyAdapter {
    /**
     * Reassigned from the holder on every bind, so it only points at the row being bound.
     */
    TextView titleView;

    private Activity activity;

    public PayMoneyAdapter(Activity activity, List<PayMoneyBean.DataBean> beanList) {
        super(activity, beanList, R.layout.item_pay_money);
        this.activity=activity;
    }

    private void initViews(BaseViewHolder holder) {
        titleView = (TextView) holder.getView(R.id.tv_title);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        bindData(holder, (PayMoneyBean.DataBean) o, i);
    }

    public void bindData(BaseViewHolder holder, PayMoneyBean.DataBean data, int position) {
        initViews(holder);
        // Concatenating an empty string turns a null title into the text "null" instead of passing
        // null.
        titleView.setText(data.getGoods_title()+"");

        // Both branches set the background and the text color, so a recycled row keeps no
        // highlight from its previous item.
        if (data.isChecked()){
            titleView.setBackgroundResource(R.drawable.bg_round5_solidf0f9ff_strokemain);
            titleView.setTextColor(UIUtils.getColor(R.color.txt_color_31ABFF));
        }else{
            titleView.setBackgroundResource(R.drawable.bg_round5_solidffffff_strokef2f2f2);
            titleView.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
        }

    }

}
