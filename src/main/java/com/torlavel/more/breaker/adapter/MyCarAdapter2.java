/*
 * Binds the user's cars to list rows, each showing the car name, a thumbnail and an authentication
 * status label. The label's text and colour, and whether the arrow shows, depend on the car's auth
 * status code. Tapping the label or the arrow opens the car identification screen with the car's
 * name, image, pserid and id, but only while the status is unauthenticated or failed. The view
 * fields are shared by all rows and looked up again by initViews at the start of each bind, so
 * that call must come before any setter.
 */
package com.torlavel.more.breaker.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.pingpai.CarIdentificationActivity;

import java.util.List;

public class MyCarAdapter2 extends BaseMyAdapter {
    private BaseGeneralActivity activity;
    ImageView carImage;


    ImageView rightPointImage;
    TextView carNameText;

    TextView authStatusText;

    @Override
    public void convert(BaseViewHolder viewHolder, Object o, int position) {
        bindCar(viewHolder, (UserInfoBean.DataBean.MyCarBean) o, position);
    }

    private List<UserInfoBean.DataBean.MyCarBean> cars;

    public MyCarAdapter2(BaseGeneralActivity activity, List<UserInfoBean.DataBean.MyCarBean> list) {
        super(activity, list, R.layout.item_user_center_car);
        this.activity = activity;
        this.cars = list;
    }

    private void initViews(BaseViewHolder holder) {
        carImage = (ImageView) holder.getView(R.id.iv_carImg);
        carNameText = (TextView) holder.getView(R.id.tv_carName);
        authStatusText = (TextView) holder.getView(R.id.tv_status);
        rightPointImage = (ImageView) holder.getView(R.id.iv_right_point);

    }

    public void bindCar(BaseViewHolder holder, final UserInfoBean.DataBean.MyCarBean item, int position) {
        initViews(holder);
        carNameText.setText(item.getCar_name());
        // Status codes are compared as strings, and equals is called on the status, so it must not
        // be null. A code outside 0–3 sets nothing here, so a recycled row keeps whatever label,
        // colour and arrow visibility it last had.
        if (item.getAuth_status().equals("0")) {//未认证
            authStatusText.setText("去认证");
            authStatusText.setTextColor(UIUtils.getColor(R.color.txt_color_cccccc));
            rightPointImage.setVisibility(View.VISIBLE);
        } else if (item.getAuth_status().equals("1")) {//审核中
            authStatusText.setText("审核中");
            authStatusText.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
            rightPointImage.setVisibility(View.GONE);
        } else if (item.getAuth_status().equals("2")) {//失败
            authStatusText.setText("认证失败");
            authStatusText.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
            rightPointImage.setVisibility(View.VISIBLE);
        } else if (item.getAuth_status().equals("3")) {//成功
            authStatusText.setText("已认证");
            authStatusText.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
            rightPointImage.setVisibility(View.GONE);
        }


        // One listener serves both the label and the arrow. It reads the status from the captured
        // item when tapped, not when bound, so a later change to the same bean object is honoured.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getAuth_status().equals("0") || item.getAuth_status().equals("2")) {
                    // The tap is recorded with the car's pserid before the identification screen
                    // starts.
                    com.torlavel.more.breaker.util.UmengEventTracker.getInstance()
                            .trackCarAuthClick(activity, item.getPserid());
                    Intent intent = new Intent(activity, CarIdentificationActivity.class);
                    intent.putExtra("car_name", item.getCar_name());
                    intent.putExtra("car_url", item.getCar_img());
                    intent.putExtra("pserid", item.getPserid());
                    intent.putExtra("id", item.getId());
                    activity.startActivity(intent);

                }

            }
        };
        authStatusText.setOnClickListener(l);
        rightPointImage.setOnClickListener(l);
        // The thumbnail URL asks for an image 100dp wide, converted to pixels for the current
        // screen. isFit(false) leaves the loader's fit option off.
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(
                PicUrlUtil.parseThumbUrl(item.getCar_img(), UIUtils.dip2px(100))
                , carImage
                , bean
        );
    }

}
