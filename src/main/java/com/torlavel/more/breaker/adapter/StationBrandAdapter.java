/*
 * Lists station brands as a name beside a small icon. convert casts each item, and bindData looks
 * up the two views into shared fields, sets the name and loads the icon thumbnail.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.StationBrandBean;

import java.util.List;

public class StationBrandAdapter extends BaseMyAdapter {

    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindData(helper, (StationBrandBean.DataBean) item, position);
    }

    public StationBrandAdapter(Activity activity, List<StationBrandBean.DataBean> data) {
        super(activity, data, R.layout.item_station_brand);
        this.activity = activity;
    }


    /**
     * These fields are shared across all rows and reassigned by bindViews on each bind, so they
     * are only valid for the row being bound.
     */
    TextView titleView;
    ImageView iconView;

    private void bindViews(BaseViewHolder helper) {
        titleView = (TextView) helper.getView(R.id.tv_title);
        iconView = (ImageView) helper.getView(R.id.iv_icon);
    }

    public void bindData(BaseViewHolder helper, final StationBrandBean.DataBean item, int position) {
        bindViews(helper);
        titleView.setText(item.getName());
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isFit(false).build();
        // The icon URL is turned into a thumbnail URL for 50dp converted to pixels, and the loader
        // options have isFit set to false.
        ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(item.getUrl(), UIUtils.dip2px(50)), iconView, bean);
    }


}
