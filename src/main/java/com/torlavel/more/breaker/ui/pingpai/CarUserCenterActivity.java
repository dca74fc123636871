/*
 * Shows the user's cars for one brand, given as pid, along with the bookings for that brand. init
 * reads the brand extras and registers with EventBus, and initEvent attaches both adapters and
 * requests user info and bookings. User info fills carCache with every car and myCarList with only
 * those whose pid matches. A FourStringEvent adds a car to both lists and posts the whole cache to
 * the server, after which user info is reloaded; a CarChangedEvent also triggers a reload.
 * onDestroy unregisters from EventBus.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.BookingCarAdapter;
import com.torlavel.more.breaker.adapter.MyCarAdapter2;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.api.CarModelApi;
import com.torlavel.more.breaker.bean.BookingCarListBean;
import com.torlavel.more.breaker.event.CarChangedEvent;
import com.torlavel.more.breaker.event.FourStringEvent;
import com.torlavel.more.breaker.ui.account.CarTwoPickerActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarUserCenterActivity extends BaseGeneralActivity {

    /**
     * The adapters hold the same list objects the activity mutates, so every change to those lists
     * needs a notifyDataSetChanged.
     */
    MyCarAdapter2 carAdapter;
    BookingCarAdapter bookingAdapter;


    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.listview_mycar)
    GeneralInnerListView listviewMycar;
    @Bind(R.id.tv_add_car)
    TextView tvAddCar;
    @Bind(R.id.tv_no_car)
    LinearLayout tvNoCar;
    @Bind(R.id.tv_no_vw_car)
    TextView tv_no_vw_car;
    @Bind(R.id.tv_no_booking)
    TextView tv_no_booking;

    /**
     * Cars shown on screen: only those whose pid matches this screen's brand once user info has
     * loaded.
     */
    private ArrayList<UserInfoBean.DataBean.MyCarBean> myCarList = new ArrayList<>();
    private ArrayList<BookingCarListBean.DataBean> bookingList = new ArrayList<>();
    @Bind(R.id.listview_booking)
    GeneralInnerListView listviewBooking;

    private String imgUrl = "";
    private String pid = "";
    private String name = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_user_center);
    }

    /**
     * 初始化车主中心
     */
    @Override
    public void init() {
        layoutTitle.setText("车主中心");
        // Registered here and unregistered in onDestroy; both onReceived handlers run on the main
        // thread.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        pid = intent.getStringExtra("pid");
        imgUrl = intent.getStringExtra("img_url");
    }

    @Override
    public void initEvent() {
        // Adapters are attached before the loads start, so the results can be shown through them.
        carAdapter = new MyCarAdapter2(this, myCarList);
        listviewMycar.setAdapter(carAdapter);
        bookingAdapter = new BookingCarAdapter(this, bookingList);
        listviewBooking.setAdapter(bookingAdapter);

        loadUserInfo();
        loadBookings();
    }

    private void loadBookings() {
        UniversalPresenter userInfoPresenter = new UniversalPresenter(new BookingView(), CarModelApi.BookingCarListModel.class);
        // Request id 1, with the brand pid read in init.
        userInfoPresenter.receiveData(1, pid);
    }

    @OnClick({R.id.layout_title_left, R.id.tv_add_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_add_car:
                Intent intent = new Intent(this, CarTwoPickerActivity.class);
                intent.putExtra("id", pid);
                intent.putExtra("url", imgUrl);
                intent.putExtra("name", name);
                intent.putExtra("list", myCarList);
                intent.putExtra("type", 1);
                // Passes the brand id, image URL, name and the filtered car list, with type 1, and
                // starts the picker for a result under request code 202.
                startActivityForResult(intent, 202);
                break;
        }
    }

    /**
     * 更新空视图
     */
    private void updateBookingEmpty() {
        if (bookingList.size() == 0) {
            tv_no_booking.setVisibility(View.VISIBLE);
        } else {
            tv_no_booking.setVisibility(View.GONE);
        }
    }

    /**
     * Every car the user owns across brands; this, not myCarList, is what saveCars uploads and
     * what updateCarEmptyState counts.
     */
    ArrayList<UserInfoBean.DataBean.MyCarBean> carCache = new ArrayList<>();

    /**
     * 请求车辆信息
     */
    private void loadUserInfo() {
        UniversalPresenter userInfoPresenter = new UniversalPresenter(new UserInfoView(), ApiService.UserInfo.class);
        userInfoPresenter.receiveData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(FourStringEvent event) {

        UserInfoBean.DataBean.MyCarBean myCarBean = new UserInfoBean.DataBean.MyCarBean();
        myCarBean.setCar_name(event.getFirst());
        myCarBean.setPserid(event.getSecond());
        myCarBean.setCar_img(event.getThird());
        // The new car goes into both lists, so it is shown here without any pid check until the
        // reload after saving replaces both lists.
        myCarList.add(myCarBean);

        carCache.add(myCarBean);
        carAdapter.notifyDataSetChanged();
        updateCarEmptyState();
        // Saving sends the whole cache including the new car, not just the added one.
        saveCars();

        UmengEventTracker.getInstance().trackCar(CarUserCenterActivity.this, event.getFirst());
    }

    private void saveCars() {
        JSONArray numberArray = new JSONArray();
        try {
            for (UserInfoBean.DataBean.MyCarBean myCarBean : carCache) {
                JSONObject json = new JSONObject();
                json.put("pserid", myCarBean.getPserid());
                json.put("car_name", myCarBean.getCar_name());
                json.put("is_default", myCarBean.getIs_default());
                json.put("car_long", myCarBean.getCar_long());
                json.put("car_age", myCarBean.getCar_age());
                json.put("car_url", myCarBean.getCar_url());
                json.put("auth_status", myCarBean.getAuth_status());
                numberArray.put(json);
            }
        } catch (RuntimeException | JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        Log.e("==数据：", numberArray.toString());
        UniversalPresenter presenter = new UniversalPresenter(new SaveView(), ApiService.AddCar.class);
        // Request id 1, with the JSON array as a string holding one object per cached car.
        presenter.receiveData(1, numberArray.toString());
    }

    private class SaveView extends UniversalViewImpl {

        @Override
        public void showData(int requestId, Object obj) {
            onSaved(requestId, (Boolean) obj);
        }

        public void onSaved(int requestId, Boolean aBoolean) {
            UIUtils.showToastSafe("保存成功");
            // A successful save reloads user info, so both lists come back from the server.
            loadUserInfo();
        }
    }

    /**
     * 更新车型空列表
     */
    private void updateCarEmptyState() {
        // With three cars and none of this brand, the no-car text is shown and the add button
        // hidden. With three and at least one match, tvNoCar is hidden. With two or fewer, tvNoCar
        // and the add button are shown. With more than three no branch matches, and visibility
        // stays as it was.
        if (carCache.size() == 3 && myCarList.size() == 0) {
            tvNoCar.setVisibility(View.VISIBLE);
            tvAddCar.setVisibility(View.GONE);
            tv_no_vw_car.setVisibility(View.VISIBLE);
            tv_no_vw_car.setText("您的爱车中没有" + name + "车型");
        } else if (carCache.size() == 3 && myCarList.size() > 0) {
            tvNoCar.setVisibility(View.GONE);
        } else if (carCache.size() < 3) {
            tvNoCar.setVisibility(View.VISIBLE);
            tvAddCar.setVisibility(View.VISIBLE);
            tv_no_vw_car.setVisibility(View.GONE);
        }
        carAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(CarChangedEvent userRefreshEvent) {
        //更新车信息
        loadUserInfo();
    }

    private class UserInfoView extends UniversalViewImpl {
        @Override
        public void showData(int requestId, Object obj) {
            onUserInfoLoaded(requestId, (UserInfoBean.DataBean) obj);
        }

        public void onUserInfoLoaded(int requestId, UserInfoBean.DataBean userInfo) {
            // The base showData runs first, and the result is dropped if the activity is
            // finishing.
            super.showData(requestId, userInfo);
            if (isFinishing()) {
                return;
            }
            // Stores the fresh user info, then replaces both lists wholesale with the server's car
            // list.
            UserUtil.saveUserInfo(userInfo);
            carCache.clear();
            carCache.addAll(userInfo.getMy_car());
            myCarList.clear();
            myCarList.addAll(userInfo.getMy_car());
            // 只保留当前品牌的车
            for (int i = myCarList.size() - 1; i >= 0; i--) {
                if (!myCarList.get(i).getPid().equals(pid)) {
                    myCarList.remove(i);
                }
            }
            updateCarEmptyState();
        }

        @Override
        public void showError(String s) {
            super.showError(s);
            if (isFinishing()) {
                return;
            }
        }
    }

    private class BookingView extends UniversalViewImpl {
        @Override
        public void showData(int requestId, Object obj) {
            // The payload is cast to a list unchecked, so a wrong element type would only fail
            // when an element is read.
            onBookingsLoaded(requestId, (List<BookingCarListBean.DataBean>) obj);
        }

        public void onBookingsLoaded(int requestId, List<BookingCarListBean.DataBean> userInfo) {
            if (isFinishing()) {
                return;
            }
            // Appends without clearing, so each call adds to what is already shown.
            bookingList.addAll(userInfo);
            updateBookingEmpty();
            bookingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the register in init.
        EventBus.getDefault().unregister(this);
    }
}
