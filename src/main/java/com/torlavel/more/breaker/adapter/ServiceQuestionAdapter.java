/*
 * Lists question entries as a title and an image in item_service_question rows. The base class
 * calls convert, which casts each item to WendaBean. bindItem then stores the row's views, sets
 * the title, and starts the image load through the shared ImageLoaderPresenter with fit turned
 * off.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ServiceBean;

import java.util.List;

public class ServiceQuestionAdapter extends BaseMyAdapter {
    /**
     * These view fields are reassigned on every bind and belong to the row bound most recently.
     */
    ImageView image;
    TextView titleText;
    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object obj, int i) {
        bindItem(helper, (ServiceBean.DataBean.WendaBean) obj, i);
    }


    public ServiceQuestionAdapter(Activity activity, List<ServiceBean.DataBean.WendaBean> list) {
        super(activity, list, R.layout.item_service_question);
        this.activity = activity;
    }

    private void bindViews(BaseViewHolder helper) {
        image = (ImageView) helper.getView(R.id.iv_img);
        titleText = (TextView) helper.getView(R.id.tv_name);
    }

    public void bindItem(BaseViewHolder helper, ServiceBean.DataBean.WendaBean wendaBean, int position) {
        bindViews(helper);
        // The title is set before the image load starts, so the text is filled in whatever happens
        // with the image.
        titleText.setText(wendaBean.getTitle());
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(this.activity).load(wendaBean.getImg(), image, bean);
    }
}
