/*
 * Lists nearby 4S stations with title, address, an optional distance and a navigate button. The
 * button checks the stored latitude and longitude strings, records the title with the tracker, and
 * converts the point from BD-09 to GCJ-02. It then opens the first installed map app among Baidu,
 * Gaode and Tencent, and shows a toast if none is installed.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.Station4SBean;
import com.torlavel.more.breaker.ui.chezhubang.CoordinateConverter;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.List;

/**
 * 附近4s店的Adapter
 *
 */
public class Station4SAdapter extends BaseMyAdapter {

    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindData(helper, (Station4SBean.DataBean) item, position);
    }

    public Station4SAdapter(Activity activity, List<Station4SBean.DataBean> data) {
        super(activity, data, R.layout.item_station_4s);
        this.activity = activity;
    }


    TextView titleView, addressView, distanceView;
    TextView gotoView;

    private void bindViews(BaseViewHolder helper) {
        titleView = (TextView) helper.getView(R.id.tv_title);
        addressView = (TextView) helper.getView(R.id.tv_address);
        distanceView = (TextView) helper.getView(R.id.tv_distance);
        gotoView = (TextView) helper.getView(R.id.tv_goto);
    }

    public void bindData(BaseViewHolder helper, final Station4SBean.DataBean item, int position) {
        bindViews(helper);
        titleView.setText(item.getTitle());
        addressView.setText(item.getAddress());

        double distance = item.getDistance();
        // Only a positive distance is shown, so 2.5 gives "距离：2.5km". Zero or a negative value
        // hides the view, which a recycled row needs because the previous state may have been
        // visible.
        if (distance>0) {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText("距离：" + distance + "km");
        } else {
            distanceView.setVisibility(View.GONE);
        }
        gotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String latStr = item.getLatitude(); String lngStr = item.getLongitude();
                // An empty coordinate string ends the click with a toast before anything is
                // tracked or opened.
                if (StringUtils.isEmpty(latStr) || StringUtils.isEmpty(lngStr)) {
                    UIUtils.showToastSafe("数据有误，请返回重试");
                    return;
                }
                // Tracking happens before parsing, so a click whose coordinates then fail to parse
                // is still recorded.
                UmengEventTracker.getInstance().trackTitle(activity, item.getTitle());
                // Double.parseDouble throws NumberFormatException, a RuntimeException, on
                // malformed text. Bad coordinates therefore land in the catch and show the
                // navigation-error toast instead of crashing.
                try {
                    double lat = Double.parseDouble(latStr) ;
                    double lng = Double.parseDouble(lngStr) ;
                    LatLng ll2 = new LatLng(lat, lng);
                    //百度地图坐标转换成国测局GCJ
                    LatLng gcj = CoordinateConverter.bd09ToGcj02(ll2);
                    MyLogV2.d_net("bd: lat="+latStr+",lng="+lngStr+",gcj02:lat="+gcj.latitude+",lng="+gcj.longitude);
                    // The apps are checked in a fixed order, so Baidu Map is chosen when several
                    // are installed. Whichever app is opened receives the same GCJ-02 point and
                    // the title.
                    if (CoordinateConverter.isBaiduMapInstalled()) {
                        CoordinateConverter.openBaiduMapNavigation(UIUtils.getContext(), 0.0D, 0.0D, null, gcj.latitude, gcj.longitude, item.getTitle());
                    } else if (CoordinateConverter.isGaodeMapInstalled()) {
                        CoordinateConverter.openGaodeMapNavigation(UIUtils.getContext(), 0.0D, 0.0D, null, gcj.latitude, gcj.longitude, item.getTitle());
                    } else if (CoordinateConverter.isTencentMapInstalled()) {
                        CoordinateConverter.openTencentMapNavigation(UIUtils.getContext(), 0.0D, 0.0D, null, gcj.latitude, gcj.longitude, item.getTitle());
                    }else {
                        UIUtils.showToastSafe(R.string.nomap);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    UIUtils.showToastSafe("导航异常，请返回重试");
                }
            }
        });

    }


}
