/*
 * Binds AskListBean entries into item_ask_quan_list rows, each showing the goods title, a pack
 * count and a checkbox. convert casts each item and passes it to bindItem, which refreshes the
 * view fields from the row holder before writing to them. The checkbox only mirrors the item's
 * checked flag and does not change it.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.AskListBean;

import java.util.List;

public class AskQuanListAdapter extends BaseMyAdapter {
    private Activity activity;
    private List<AskListBean.DataBean> dataList;
    private List<String> labels;

    public AskQuanListAdapter(Activity activity, List<AskListBean.DataBean> dataList,List<String> labels) {
        super(activity, dataList, R.layout.item_ask_quan_list);
        this.activity = activity;
        this.dataList = dataList;
        this.labels = labels;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (AskListBean.DataBean) item, position);
    }

    private void bindViews(BaseViewHolder holder) {
        countView = (TextView) holder.getView(R.id.tv_zhang_num);
        payNumView = (TextView) holder.getView(R.id.tv_pay_num);
        checkBox = (CheckBox) holder.getView(R.id.cb_quan);
    }
    TextView countView;
    TextView payNumView;
    CheckBox checkBox;
    public void bindItem(BaseViewHolder holder, AskListBean.DataBean data, int position) {
        bindViews(holder);
        // The view named payNumView receives the goods title, not a number.
        payNumView.setText(data.getGoods_title());
        // The count is shown with the suffix 张, so a value of 3 becomes "3张".
        countView.setText(data.getBuy_pack_num()+ "张");
        // Both branches set the state, so a recycled row never keeps the tick of the item it
        // showed before.
        if (data.isChecked()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
    }
}
