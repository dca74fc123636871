/*
 * Feeds an expandable list with CarDetailBean groups and their CarSerBean children, with one child
 * list per group in the same order. The base adapter calls convertParent for group headers
 * (item_car_detail_header) and convertChild for child rows (item_car_detail_child). Both cast the
 * item and delegate to the bind methods. The bind methods look up views on the holder each time
 * instead of keeping them in fields.
 */
package com.torlavel.more.breaker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.BaseExpandableAdapterForList;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.car.CarDetailBean;

import java.util.List;

public class CarDetailExpandableAdapter extends BaseExpandableAdapterForList {
    private BaseActivity activity;

    public CarDetailExpandableAdapter(BaseActivity activity, List<CarDetailBean.DataBean> parentList,
            List<List<CarDetailBean.DataBean.CarSerBean>> childList) {
        super(activity, parentList, childList, R.layout.item_car_detail_child, R.layout.item_car_detail_header);
        this.activity = activity;
    }

    @Override
    public void convertChild(BaseViewHolder holder, Object item, int groupPosition, int childPosition) {
        bindChild(holder, (CarDetailBean.DataBean.CarSerBean) item, groupPosition, childPosition);
    }

    @Override
    public void convertParent(BaseViewHolder holder, Object item, int groupPosition, boolean isExpanded) {
        bindGroup(holder, (CarDetailBean.DataBean) item, groupPosition, isExpanded);
    }
    public void bindChild(BaseViewHolder holder, CarDetailBean.DataBean.CarSerBean data, int groupPosition, int childPosition) {
        // A null child returns early, so the row's views keep whatever they last showed.
        if (data == null) return;
        TextView titleView = (TextView) holder.getView(R.id.tv_title);
        ImageView photoView = (ImageView) holder.getView(R.id.iv_photo);

        titleView.setText(data.getName());

        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        // The thumbnail URL is derived for a target height of 23dp, converted to pixels for the
        // current screen density.
        ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrlByH(data.getUrl(), UIUtils.dip2px(23)), photoView, loaderBean);

    }

    /**
     * Unlike bindChild, this has no null check, so a null group item throws on the getName call.
     */
    public void bindGroup(BaseViewHolder holder, CarDetailBean.DataBean data, int groupPosition, boolean isExpanded) {

        TextView carDetailView = (TextView) holder.getView(R.id.iv_car_header);
        carDetailView.setText(data.getName());

    }

}
