/*
 * Binds SearchLenovoBean search suggestions into item_car_searchlenovo rows, each with a name and
 * a car picture. convert casts each item for bindItem, which refreshes the shared view fields from
 * the holder. It then sets the name and loads a thumbnail sized from 70dp.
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
import com.torlavel.more.breaker.bean.search.SearchLenovoBean;

import java.util.List;

public class CarSearchAdapter extends BaseMyAdapter {
    private Activity activity;

    public CarSearchAdapter(Activity activity, List<SearchLenovoBean.DataBean> dataList) {
        super(activity, dataList, R.layout.item_car_searchlenovo);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (SearchLenovoBean.DataBean) item, position);
    }


    /**
     * Must run before bindItem writes to the fields, which always refer to the row most recently
     * bound.
     */
    private void bindViews(BaseViewHolder holder) {
        nameView = (TextView) holder.getView(R.id.tv_title);
        carImageView = (ImageView) holder.getView(R.id.iv_carImg);

    }

    TextView nameView;
    ImageView  carImageView;
    public void bindItem(BaseViewHolder holder, SearchLenovoBean.DataBean data, int position) {
        bindViews(holder);

        nameView.setText(data.getName());
        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        // 70dp is converted to pixels for the current screen density before the thumbnail URL is
        // derived.
        ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(data.getUrl(), UIUtils.dip2px(70)), carImageView, loaderBean);


    }
}
