/*
 * Shows selectable tags as text chips; each bind sets the tag name and styles the chip by the
 * item's checked flag.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.TagCloudCheckedBean;

import java.util.List;

public class TagCloudAdapter extends BaseMyAdapter{

    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindData(helper, (TagCloudCheckedBean) item, position);
    }

    public TagCloudAdapter(Activity activity, List<TagCloudCheckedBean> data) {
        super(activity, data, R.layout.item_suggest_tag);
        this.activity = activity;

    }


    TextView tagView;

    private void bindViews(BaseViewHolder helper){
        tagView = (TextView)helper.getView(R.id.tv_title);
    }

    public void bindData(BaseViewHolder helper, final TagCloudCheckedBean item, int position) {
        bindViews(helper);
        // Concatenating with an empty string turns whatever getName returns into text before it is
        // set.
        tagView.setText(""+item.getName());
        // Both branches set the background and the text color together, so a recycled chip never
        // keeps the previous tag's style. Checked tags use the 30aafe background with white text;
        // unchecked tags use the f6f6f6 background with dark text.
        if (item.isChecked()){
            tagView.setBackgroundResource(R.drawable.bg_round5_solid30aafe_stroke0);
            tagView.setTextColor(UIUtils.getColor(R.color.white));
        }else {
            tagView.setBackgroundResource(R.drawable.bg_round5_solidf6f6f6_stroke0);
            tagView.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
        }

    }

}
