/*
 * Binds brand entries to rows. convert casts each item to HomePingpaiBean.DataBean, and bindData
 * sets the brand name and loads the brand image through the shared image loader, without fit. View
 * references are stored in fields and replaced on each bind. A maxCount value can be set from
 * outside, and bindViews resets any value of zero or below back to 4.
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
import com.torlavel.more.breaker.bean.HomePingpaiBean;

import java.util.List;

public class BrandAdapter extends BaseMyAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        bindData(holder, (HomePingpaiBean.DataBean)o, position);
    }

    public BrandAdapter(Activity activity, List<HomePingpaiBean.DataBean> ideaBeanList) {
        super(activity, ideaBeanList, R.layout.item_third_ad);
        this.activity = activity;
    }

    private Activity activity;
    private int maxCount = 4;

    /**
     * Any value is accepted here; zero or a negative value becomes 4 on the next bind.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    ImageView img;
    TextView nameText;

    private void bindViews(BaseViewHolder holder) {
        img = holder.getView(R.id.iv_img);
        nameText = holder.getView(R.id.tv_name);
        if(maxCount <= 0) {
            maxCount = 4;
        }
    }

    public void bindData(BaseViewHolder holder, HomePingpaiBean.DataBean dataBean, int position) {
        bindViews(holder);

        // Each bind overwrites the name and image, so recycled rows never keep the previous brand.
        nameText.setText(dataBean.getBname());
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(dataBean.getBrand_img(), img, bean);
    }
}
