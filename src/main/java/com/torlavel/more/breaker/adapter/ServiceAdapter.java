/*
 * Shows brand-area entries as rows, each with a name and a brand image. convert casts every item
 * to BrandAreaBean. bindData looks up the two views from the holder, then sets the name and starts
 * the image load.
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

public class ServiceAdapter extends BaseMyAdapter {
    ImageView imageView;
    TextView nameView;

    private Activity activity;
    /**
     * Starts at 4. setSpanCount accepts any value, and initViews puts zero or a negative value
     * back to 4 at the next bind.
     */
    private int spanCount = 4;


    public ServiceAdapter(Activity activity, List<ServiceBean.DataBean.BrandAreaBean> beanList) {
        super(activity, beanList, R.layout.item_third_ad);
        this.activity=activity;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    private void initViews(BaseViewHolder holder) {
        imageView = (ImageView) holder.getView(R.id.iv_img);
        nameView = (TextView) holder.getView(R.id.tv_name);
        if (spanCount <= 0) {
            spanCount = 4;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        bindData(holder, (ServiceBean.DataBean.BrandAreaBean) o, i);
    }

    public void bindData(BaseViewHolder holder, ServiceBean.DataBean.BrandAreaBean data, int position) {
        initViews(holder);
        nameView.setText(data.getName());

        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isFit(false).build();
        // The brand image url is passed unchanged, with the fit option off and no thumbnail
        // resizing.
        ImageLoaderPresenter.getInstance(activity).load(data.getBrand_img(),imageView,loaderBean);

    }



}
