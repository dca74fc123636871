/*
 * Lets the user pick a car series from one brand's series list, or choose one of up to three cars
 * they already have, and hands the choice back. init reads the brand id, name, display type and
 * the user's cars from the launching intent, fills the car rows and attaches an expandable list
 * adapter over brandList and seriesLists. initEvent then requests the brand's details, and
 * CarDetailView appends the response to those two lists and refreshes the adapter. A tapped series
 * is posted on the event bus as a FourStringEvent unless the user already has it, while a tapped
 * own car is returned through setResult with code 200; both paths finish the screen.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.vdolrm.lrmutils.Widght.vdoPinnedHeaderExpandableListView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.CarDetailExpandableAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.car.CarDetailBean;
import com.torlavel.more.breaker.event.FourStringEvent;
import com.torlavel.more.breaker.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own group-click and pinned-header listener for the list; both are registered in
 * init.
 */
public class CarTwoPickerActivity extends BaseGeneralActivity implements ExpandableListView.OnGroupClickListener,
        vdoPinnedHeaderExpandableListView.OnHeaderUpdateListener {
    private static final String TAG = "lrm";
    @Bind(R.id.tv_car_brand)
    TextView tvCarBrand;

    private String carId;

    private String carUrl;

    private String carName;

    @Bind(R.id.left_btn)
    TextView left_btn;
    @Bind(R.id.lv_list2)
    vdoPinnedHeaderExpandableListView vdoPinnedHeaderExpandableListView;
    @Bind(R.id.iv_car1)
    ImageView ivCar1;
    @Bind(R.id.tv_car1)
    TextView tvCar1;
    @Bind(R.id.iv_car2)
    ImageView ivCar2;
    @Bind(R.id.tv_car2)
    TextView tvCar2;
    @Bind(R.id.iv_car3)
    ImageView ivCar3;
    @Bind(R.id.tv_car3)
    TextView tvCar3;

    @Bind(R.id.tv_no_car)
    TextView tv_no_car;

    @Bind(R.id.ll_car1)
    RelativeLayout llCar1;
    @Bind(R.id.ll_car2)
    RelativeLayout llCar2;
    @Bind(R.id.ll_car3)
    RelativeLayout llCar3;

    @Bind(R.id.ll_love_car)
    LinearLayout ll_love_car;

    @Bind(R.id.tv_love_car)
    TextView tv_love_car;

    private CarDetailExpandableAdapter adapter;

    /**
     * brandList and seriesLists are the same list objects the adapter was built with, so they are
     * only cleared and appended to, never replaced; entry i of seriesLists holds the series of
     * brand i.
     */
    private List<CarDetailBean.DataBean> brandList = new ArrayList<>();
    private List<List<CarDetailBean.DataBean.CarSerBean>> seriesLists = new ArrayList<>();
    private UniversalPresenter presenter;

    /**
     * The user's cars as passed in under "list", in order; car rows one to three show entries 0 to
     * 2.
     */
    private ArrayList<UserInfoBean.DataBean.MyCarBean> myCars = new ArrayList<>();

    /**
     * Series ids of the user's cars, checked in the child-click handler to refuse a series the
     * user already has.
     */
    private List<String> myCarIds = new ArrayList<>();

    /**
     * 为 0 时隐藏爱车区域，其他值时显示
     */
    private int type = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_two_picker);
    }

    @Override
    public void init() {
        // "id" is sent with the detail request, "name" becomes the brand title when not empty,
        // "type" toggles the saved-car area, and "list" is read by loadCarsFromIntent.
        carId = getIntent().getStringExtra("id");
        carUrl = getIntent().getStringExtra("url");
        carName = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tv_love_car.setVisibility(View.GONE);
            ll_love_car.setVisibility(View.GONE);
        } else {
            tv_love_car.setVisibility(View.VISIBLE);
            ll_love_car.setVisibility(View.VISIBLE);
        }
        loadCarsFromIntent(getIntent());
        if (StringUtils.isNotEmpty(carName)) {
            tvCarBrand.setText(carName);
        }
        // The adapter has to exist before the detail response arrives, because showCars calls
        // notifyDataSetChanged on it.
        adapter = new CarDetailExpandableAdapter(this, brandList, seriesLists);
        vdoPinnedHeaderExpandableListView.setAdapter(adapter);
        vdoPinnedHeaderExpandableListView.setOnHeaderUpdateListener(this);
        vdoPinnedHeaderExpandableListView.setOnGroupClickListener(this, false);
        vdoPinnedHeaderExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions index straight into brandList and its getCarSer list, which
                // matches what the adapter shows because seriesLists entry i is that same
                // getCarSer list whenever it has children.
                String carSerId = brandList.get(groupPosition).getCarSer().get(childPosition).getPserid();
                String name = brandList.get(groupPosition).getCarSer().get(childPosition).getName();
                String url = brandList.get(groupPosition).getCarSer().get(childPosition).getUrl();
                // Appending "" turns the brand id into its string form for the event.
                String bid = brandList.get(groupPosition).getCarSer().get(childPosition).getBid() + "";
                // For example, if the user already has a car with series id "12" and taps series
                // "12", a toast appears and the screen stays open; any other series is posted and
                // the screen closes.
                if (myCarIds.contains(carSerId)) {
                    UIUtils.showToastSafe("你的爱车已经包含此车了");
                    return false;
                }
                // The choice travels over EventBus instead of as an activity result, so only
                // subscribers to FourStringEvent receive it.
                EventBus.getDefault().post(new FourStringEvent(name, carSerId, url, bid));
                finish();
                return false;
            }
        });
    }

    @Override
    public void initEvent() {
        // Clearing first keeps a repeated call from appending the same brands twice.
        brandList.clear();
        seriesLists.clear();
        presenter = new UniversalPresenter(new CarDetailView(), ApiRequests.CarDetailModel.class);
        // The response comes back through CarDetailView.showData.
        presenter.receiveData(1, carId);
    }

    @OnClick({R.id.left_btn, R.id.ll_car1, R.id.ll_car2, R.id.ll_car3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finishAndAnimation();
                break;
            // Row n is visible only when myCars has at least n entries (see loadCarsFromIntent),
            // so the index read below exists whenever the row can be tapped.
            case R.id.ll_car1:
                UserInfoBean.DataBean.MyCarBean myCarBean1 = new UserInfoBean.DataBean.MyCarBean();
                myCarBean1 = myCars.get(0);
                Intent intent1 = new Intent();
                // The caller reads the chosen car from the "value" extra of a result with code
                // 200.
                intent1.putExtra("value", myCarBean1);
                setResult(200, intent1);
                finish();
                break;
            case R.id.ll_car2:
                UserInfoBean.DataBean.MyCarBean myCarBean2 = new UserInfoBean.DataBean.MyCarBean();
                myCarBean2 = myCars.get(1);
                Intent intent2 = new Intent();
                intent2.putExtra("value", myCarBean2);
                setResult(200, intent2);
                finish();
                break;
            case R.id.ll_car3:
                UserInfoBean.DataBean.MyCarBean myCarBean3 = new UserInfoBean.DataBean.MyCarBean();
                myCarBean3 = myCars.get(2);
                Intent intent3 = new Intent();
                intent3.putExtra("value", myCarBean3);
                setResult(200, intent3);
                finish();
                break;
        }
    }

    /**
     * Returning true consumes the tap on a group header, so groups do not collapse or expand when
     * tapped; expansion is set only in showCars.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        MyLog.d(TAG, "click groupPos=" + groupPosition + ",id=" + id);
        return true;
    }

    @Override
    public View getPinnedHeader() {
        return null;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the brand-details response from the presenter created in initEvent.
     */
    private class CarDetailView extends UniversalViewImpl {
        @Override
        public void showData(int code, Object obj) {
            // The cast assumes the presenter delivers a List of CarDetailBean.DataBean for this
            // request.
            showCars(code, (List<CarDetailBean.DataBean>) obj);
        }

        /**
         * Appends rather than replaces, relying on initEvent having cleared both lists beforehand.
         */
        public void showCars(int code, List<CarDetailBean.DataBean> mList) {
            super.showData(code, mList);
            brandList.addAll(mList);
            for (int i = 0; i < mList.size(); i++) {
                if (ListUtil.isNotEmpty(mList.get(i).getCarSer())) {
                    seriesLists.add(mList.get(i).getCarSer());
                } else {
                    seriesLists.add(new ArrayList<CarDetailBean.DataBean.CarSerBean>());
                }
            }

            // Group i matches brand i because both lists started empty; in the example above
            // groups 0 and 2 open while B stays closed.
            for (int i = 0; i < mList.size(); i++) {
                if (ListUtil.isNotEmpty(mList.get(i).getCarSer())) {
                    vdoPinnedHeaderExpandableListView.expandGroup(i);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadCarsFromIntent(Intent data) {
        // The cars arrive as a Serializable extra; an absent or empty list leaves myCars
        // unchanged.
        ArrayList<UserInfoBean.DataBean.MyCarBean> myCarBeans = (ArrayList<UserInfoBean.DataBean.MyCarBean>) data.getSerializableExtra("list");
        if (myCarBeans != null && myCarBeans.size() > 0) {
            myCars.clear();
            myCars.addAll(myCarBeans);
            for (int i = 0; i < myCars.size(); i++) {
                myCarIds.add(myCars.get(i).getPserid());
            }
        }
        // Shows the no-car hint for zero cars, otherwise one row per car; a count above three
        // matches no branch and leaves the rows as the layout sets them.
        if (myCars.size() == 0) {
            tv_no_car.setVisibility(View.VISIBLE);
            llCar1.setVisibility(View.GONE);
            llCar2.setVisibility(View.GONE);
            llCar3.setVisibility(View.GONE);
        } else if (myCars.size() == 1) {
            tv_no_car.setVisibility(View.GONE);
            llCar1.setVisibility(View.VISIBLE);
            llCar2.setVisibility(View.GONE);
            llCar3.setVisibility(View.GONE);
            tvCar1.setText(myCars.get(0).getCar_name());
            // Each thumbnail is requested at a height of 35 dp converted to pixels, with fit
            // turned off.
            ImageLoaderBean loadBean1 = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(PicUrlUtil.parseThumbUrlByH(myCars.get(0).getCar_img(), UIUtils.dip2px(35)), ivCar1, loadBean1);
        } else if (myCars.size() == 2) {
            tv_no_car.setVisibility(View.GONE);
            llCar1.setVisibility(View.VISIBLE);
            llCar2.setVisibility(View.VISIBLE);
            llCar3.setVisibility(View.GONE);
            tvCar1.setText(myCars.get(0).getCar_name());
            ImageLoaderBean loadBean1 = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(PicUrlUtil.parseThumbUrlByH(myCars.get(0).getCar_img(), UIUtils.dip2px(35)), ivCar1, loadBean1);
            tvCar2.setText(myCars.get(1).getCar_name());
            ImageLoaderBean loadBean2 = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(PicUrlUtil.parseThumbUrlByH(myCars.get(1).getCar_img(), UIUtils.dip2px(35)), ivCar2, loadBean2);
        } else if (myCars.size() == 3) {
            tv_no_car.setVisibility(View.GONE);
            llCar1.setVisibility(View.VISIBLE);
            llCar2.setVisibility(View.VISIBLE);
            llCar3.setVisibility(View.VISIBLE);
            tvCar1.setText(myCars.get(0).getCar_name());
            ImageLoaderBean loadBean1 = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(PicUrlUtil.parseThumbUrlByH(myCars.get(0).getCar_img(), UIUtils.dip2px(35)), ivCar1, loadBean1);
            tvCar2.setText(myCars.get(1).getCar_name());
            ImageLoaderBean loadBean2 = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(PicUrlUtil.parseThumbUrlByH(myCars.get(1).getCar_img(), UIUtils.dip2px(35)), ivCar2, loadBean2);
            tvCar3.setText(myCars.get(2).getCar_name());
            ImageLoaderBean loadBean3 = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(PicUrlUtil.parseThumbUrlByH(myCars.get(2).getCar_img(), UIUtils.dip2px(35)), ivCar3, loadBean3);
        }
    }

}
