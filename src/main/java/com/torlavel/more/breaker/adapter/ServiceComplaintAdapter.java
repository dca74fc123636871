/*
 * Shows one image per complaint entry in an item_service_complaini row, loading the bean's img
 * into the icon view through the shared ImageLoaderPresenter with fit turned off. convert casts
 * each item to ComplainBean, so the list must hold only those beans.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ServiceBean;

import java.util.List;

public class ServiceComplaintAdapter extends BaseMyAdapter {
    /**
     * Reassigned on every bind, so it points at the icon of the row bound most recently.
     */
    ImageView iconImage;
    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object o, int i) {
        bindItem(helper, (ServiceBean.DataBean.ComplainBean) o, i);
    }


    public ServiceComplaintAdapter(Activity activity, List<ServiceBean.DataBean.ComplainBean> list) {
        super(activity, list, R.layout.item_service_complaini);
        this.activity = activity;
    }

    private void bindViews(BaseViewHolder helper) {
        iconImage = (ImageView) helper.getView(R.id.iv_icon);
    }

    public void bindItem(BaseViewHolder helper, ServiceBean.DataBean.ComplainBean dataBean, int position) {
        bindViews(helper);
        // A new options object is built on each bind. Only fit is turned off; unlike the fixer
        // adapters, it does not ask for a square avatar.
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(this.activity).load(dataBean.getImg(), iconImage, bean);
    }
}
