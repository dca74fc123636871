/*
 * Binds booked-car entries into list rows, each showing the car as "pname-cname", its address and
 * a 100dp thumbnail. convert casts each item and hands it to bindData. bindData first looks up the
 * row's views into shared fields and then fills them.
 */
package com.torlavel.more.breaker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.BookingCarListBean;

import java.util.List;

public class BookingCarAdapter extends BaseMyAdapter{

    private BaseGeneralActivity activity;
    private List<BookingCarListBean.DataBean> bookings;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindData(helper, (BookingCarListBean.DataBean) item, position);
    }

    public BookingCarAdapter(BaseGeneralActivity activity, List<BookingCarListBean.DataBean> data) {
        super(activity, data, R.layout.item_user_center_booking);
        this.activity = activity;
        this.bookings = data;
    }


    /**
     * These fields are shared across rows and overwritten by bindViews on every bind, so they
     * point at the current row's views only while bindData runs.
     */
    ImageView carImage;
    TextView nameView,addressView;

    private void bindViews(BaseViewHolder helper){
        carImage = (ImageView)helper.getView(R.id.iv_carImg);
        nameView = (TextView)helper.getView(R.id.tv_car_name);
        addressView = (TextView)helper.getView(R.id.tv_car_address);

    }

    public void bindData(BaseViewHolder helper, final BookingCarListBean.DataBean item, int position) {
        bindViews(helper);
        // The two name parts are joined with a hyphen, so "A" and "B" give "A-B".
        String carTypeName = item.getPname() + "-" + item.getCname();
        nameView.setText(carTypeName);
        addressView.setText(item.getAddress());
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isFit(false).build();
        // The thumbnail URL is derived for a width of 100dp converted to pixels.
        ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(item.getUrl(), UIUtils.dip2px(100)), carImage, bean);

    }




}
