/*
 * Binds message-center entries into rows showing title, content and creation time, with a dot that
 * marks unread entries. BaseMyAdapter calls convert for each row, which casts the item and hands
 * it to bindItem.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.MsgListBean;

import java.util.List;

public class MessageAdapter extends BaseMyAdapter {

    private Activity activity;
    /**
     * Refreshed by bindViews on each bind, so these fields refer only to the row currently being
     * bound.
     */
    ImageView dotView;
    TextView titleView;
    TextView contentView;
    TextView timeView;


    @Override
    public void convert(BaseViewHolder hold, Object item, int pos) {
        bindItem(hold, (MsgListBean.DataBean) item, pos);
    }


    public MessageAdapter(Activity activity, List<MsgListBean.DataBean> datas) {
        super(activity, datas, R.layout.item_messagecenter);
        this.activity = activity;
    }

    private void bindViews(BaseViewHolder holder) {
        dotView = (ImageView) holder.getView(R.id.imv_dot);
        titleView = (TextView) holder.getView(R.id.tv_title);
        contentView = (TextView) holder.getView(R.id.tv_content);
        timeView = (TextView) holder.getView(R.id.tv_time);
    }

    public void bindItem(BaseViewHolder holder, final MsgListBean.DataBean data, final int pos) {
        bindViews(holder);
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
        timeView.setText(data.getCreate_time());
        // Only is_read == 1 hides the dot, and any other value, such as 0, shows it; INVISIBLE
        // keeps the dot's space, so the text does not shift between read and unread rows.
        if(data.getIs_read() == 1){
            dotView.setVisibility(View.INVISIBLE);
        }else {
            dotView.setVisibility(View.VISIBLE);
        }

    }
}
