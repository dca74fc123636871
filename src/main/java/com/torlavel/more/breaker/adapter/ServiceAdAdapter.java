/*
 * Lists service ads, each with an image, a title, a start-to-end date range and an expired marker.
 * bindItem stores the row views, starts the image load through the shared ImageLoaderPresenter,
 * fills the text, and decides whether the ad has expired from its end time.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.TimeChangeUtilPatch;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ServiceBean;

import java.util.List;

public class ServiceAdAdapter extends BaseMyAdapter {
    ImageView image;
    TextView contentText;
    TextView timeText;
    TextView expiredText;
    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object obj, int i) {
        bindItem(helper, (ServiceBean.DataBean.AdBean) obj, i);
    }


    public ServiceAdAdapter(Activity activity, List<ServiceBean.DataBean.AdBean> list) {
        super(activity, list, R.layout.item_service_ad);
        this.activity = activity;
    }

    private void bindViews(BaseViewHolder helper) {
        image = (ImageView) helper.getView(R.id.iv_image);
        contentText = (TextView) helper.getView(R.id.tv_content);
        timeText = (TextView) helper.getView(R.id.tv_time);
        expiredText = (TextView) helper.getView(R.id.tv_time_out);
    }

    public void bindItem(BaseViewHolder helper,  ServiceBean.DataBean.AdBean adBean, int position) {
        bindViews(helper);
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(this.activity).load(adBean.getImg(), image, bean);
        contentText.setText(adBean.getTitle());
        // The start and end strings are shown as they come, joined by a hyphen.
        timeText.setText(adBean.getStarttime() + "-" + adBean.getEndtime());
        // One day (86,400,000 ms) is added to the parsed end time. If strToLong returns the start
        // of the end date, the ad therefore counts as live for that whole day and shows as expired
        // only from the next day.
        long endTime = TimeChangeUtilPatch.strToLong(adBean.getEndtime()) + 24 * 60 * 60 * 1000;
        // Both branches set visibility because a recycled row may still show the marker from an
        // earlier ad.
        if (System.currentTimeMillis() > endTime) {
            expiredText.setVisibility(View.VISIBLE);
        } else {
            expiredText.setVisibility(View.GONE);
        }
    }
}
