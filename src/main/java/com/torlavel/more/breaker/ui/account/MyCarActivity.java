/*
 * Shows and edits the user's cars, at most three, through one shared list, carList. The list is
 * filled from the "list" intent extra at start and replaced when user info is reloaded from the
 * server. It grows when a FourStringEvent arrives and shrinks or changes through activity results.
 * The adapter displays the list, and updateCarViews sets the empty state, counters and add button.
 * Saving sends the whole list as JSON to the AddCar API, and success reloads user info. EventBus
 * registration in init and unregistration in onDestroy bracket the @Subscribe handlers.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.CarListAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.event.CarDeleteEvent;
import com.torlavel.more.breaker.event.CarMileageEvent;
import com.torlavel.more.breaker.event.FourStringEvent;
import com.torlavel.more.breaker.event.MyCarSavedEvent;
import com.torlavel.more.breaker.event.RefreshMyCarEvent;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCarActivity extends BaseGeneralActivity {
    UniversalPresenter presenter;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.tv_no_car_suggest)
    TextView tv_no_car_suggest;
    @Bind(R.id.tv_hava_car_suggest)
    TextView tv_hava_car_suggest;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.tv_carNum)
    TextView tvCarNum;
    @Bind(R.id.tv_no_car)
    LinearLayout tvNoCar;
    @Bind(R.id.listview_mycar)
    GeneralInnerListView listviewMycar;
    @Bind(R.id.btn_add_car)
    Button btnAddCar;

    /**
     * Created in init over carList. In onDestroy its id-keyed mileage and age maps are read back
     * into the cars.
     */
    private CarListAdapter adapter;
    private UserInfoBean.DataBean.MyCarBean selectedCar;

    /**
     * Set by CarDeleteEvent and read only when the delete confirmation returns with request code
     * 100.
     */
    private int selectedPosition;
    private String pendingCarName;

    /**
     * The adapter holds this same instance, so the code clears and refills it in place instead of
     * reassigning it; a new list would leave the adapter showing the old one.
     */
    private ArrayList<UserInfoBean.DataBean.MyCarBean> carList = new ArrayList<>();

    /**
     * Receives the result of loadUserInfo and hands it to onUserInfoLoaded after casting it to
     * UserInfoBean.DataBean.
     */
    private class UserInfoView extends UniversalViewImpl {
        @Override
        public void showData(int requestCode, Object data) {
            onUserInfoLoaded(requestCode, (UserInfoBean.DataBean) data);
        }

        /**
         * Stores the fetched user info, then replaces carList with the server's my_car list and
         * refreshes the list and counters. If the activity is already finishing, it runs only the
         * base handling.
         */
        public void onUserInfoLoaded(int requestCode, UserInfoBean.DataBean data) {
            super.showData(requestCode, data);
            if (isFinishing()) {
                return;
            }
            UserUtil.saveUserInfo(data);
            carList.clear();
            carList.addAll(data.getMy_car());
            adapter.notifyDataSetChanged();
            updateCarViews();
        }

        /**
         * Beyond the base error handling, nothing is done whether or not the activity is
         * finishing.
         */
        @Override
        public void showError(String errMsg) {
            super.showError(errMsg);
            if (isFinishing()) {
                return;
            }
        }
    }

    /**
     * Each call builds a new presenter and asks the UserInfo API with request code 1.
     */
    private void loadUserInfo() {
        new UniversalPresenter(new UserInfoView(), ApiService.UserInfo.class).receiveData(1);
    }


    /**
     * Receives the result of saveCars.
     */
    private class SaveCarView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object data) {
            onSaveSuccess(requestCode, (Boolean) data);
        }

        /**
         * On success it shows a toast, posts MyCarSavedEvent for other listeners and reloads user
         * info, so carList ends up as the server's copy.
         */
        public void onSaveSuccess(int requestCode, Boolean data) {
            UIUtils.showToastSafe("保存成功");
            EventBus.getDefault().post(new MyCarSavedEvent());
            loadUserInfo();
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_car);
    }

    /**
     * The adapter must exist before loadCarsFromIntent runs, because that method calls
     * notifyDataSetChanged and updateCarViews.
     */
    @Override
    public void init() {
        layoutTitle.setText("我的爱车");
        EventBus.getDefault().register(this);
        adapter = new CarListAdapter(this, carList);
        listviewMycar.setAdapter(adapter);
        loadCarsFromIntent(getIntent());
    }

    @Override
    public void initEvent() {
    }

    /**
     * The add button passes the current list as a serializable extra to CarPickerActivity. The
     * back icon closes the screen.
     */
    @OnClick({R.id.layout_title_left, R.id.btn_add_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_car:
                Intent intent = new Intent(this, CarPickerActivity.class);
                intent.putExtra("list", carList);
                startActivity(intent);
                break;
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    /**
     * A missing or empty extra leaves carList untouched. updateCarViews still runs, so the empty
     * state is shown.
     */
    private void loadCarsFromIntent(Intent intent) {
        ArrayList<UserInfoBean.DataBean.MyCarBean> list = (ArrayList<UserInfoBean.DataBean.MyCarBean>) intent.getSerializableExtra("list");
        if (list != null && list.size() > 0) {
            carList.clear();
            carList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        updateCarViews();
    }

    /**
     * Before saving, pending edits held by the adapter are copied into the cars whose id equals
     * the map key. For example, if getLongValues holds {"12": "3000"}, the car with id "12" gets
     * car_long "3000". Keys with no matching car are ignored. The full list is then sent by
     * saveCars.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        for (UserInfoBean.DataBean.MyCarBean myCarBean : carList) {
            MyLogV2.d_general("name=" + myCarBean.getCar_name() + ",long=" + myCarBean.getCar_long() + ",age=" + myCarBean.getCar_age());
        }
        MyLog.e("车龄" + adapter.getAgeValues());
        MyLog.e("车程" + adapter.getLongValues());
        HashMap<String, String> values1 = adapter.getLongValues();
        HashMap<String, String> values2 = adapter.getAgeValues();
        Iterator<Map.Entry<String, String>> iterator = values1.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            MyLog.e("键id是：" + entry.getKey() + "车程值是：" + entry.getValue());
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getId().equals(entry.getKey())) {
                    carList.get(i).setCar_long(entry.getValue());
                }
            }
        }
        Iterator<Map.Entry<String, String>> iterator2 = values2.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, String> entry = iterator2.next();
            MyLog.e("键id是：" + entry.getKey() + "车龄是：" + entry.getValue());
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getId().equals(entry.getKey())) {
                    carList.get(i).setCar_age(entry.getValue());
                }
            }
        }

        saveCars();
    }

    /**
     * Builds one JSON object per car with seven keys, including car_url and the key "auth_statu".
     * If an exception is thrown, it is printed and the objects built so far are still sent. The
     * result goes to AddCar as a string with request code 1.
     */
    private void saveCars() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (UserInfoBean.DataBean.MyCarBean car : carList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pserid", car.getPserid());
                jsonObject.put("car_name", car.getCar_name());
                jsonObject.put("is_default", car.getIs_default());
                jsonObject.put("car_long", car.getCar_long());
                jsonObject.put("car_age", car.getCar_age());
                jsonObject.put("car_url", car.getCar_url());
                jsonObject.put("auth_statu", car.getAuth_status());
                jsonArray.put(jsonObject);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyLog.e("添加爱车：", jsonArray.toString());

        new UniversalPresenter(new SaveCarView(), ApiService.AddCar.class).receiveData(1, jsonArray.toString());
    }

    /**
     * A car picked elsewhere arrives as four strings: the name, the pserid, the picture and the
     * brand id. A new car starts with empty mileage and age and auth status "0", and it is saved at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(FourStringEvent event) {
        UserInfoBean.DataBean.MyCarBean bean = new UserInfoBean.DataBean.MyCarBean();
        bean.setCar_name(event.getFirst());
        bean.setPserid(event.getSecond());
        bean.setCar_img(event.getThird());
        bean.setCar_long("");
        bean.setCar_age("");
        bean.setAuth_status("0");
        // The car is added and the views refreshed before saveCars, so the saved JSON includes the
        // new car and, if it is the only one, its default flag.
        carList.add(bean);
        adapter.notifyDataSetChanged();
        updateCarViews();
        saveCars();
        UmengEventTracker.getInstance().trackCar(this, event.getFirst());
    }

    /**
     * Records only the position. The car is removed after the confirmation result arrives in
     * onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(CarDeleteEvent event) {
        selectedPosition = event.getPosition();
        updateCarViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(RefreshMyCarEvent refreshMyCarEvent) {
        loadUserInfo();
    }

    /**
     * Only logs the mileage; the list is not changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(CarMileageEvent mileageEvent) {
        MyLog.e("通过Eventbug传过来的车程：" + mileageEvent.getMileage());
    }

    /**
     * With fewer than three cars the add button is visible; at three or more it is INVISIBLE, so
     * it keeps its space. With two cars the button reads "(2/3)添加车型" and the counter "爱车2/3". With
     * none, the no-car views show and the button reads "+添加车型".
     */
    private void updateCarViews() {
        if (carList.size() < 3) {
            btnAddCar.setVisibility(View.VISIBLE);
        } else {
            btnAddCar.setVisibility(View.INVISIBLE);
        }

        if (carList.size() > 0) {
            tvNoCar.setVisibility(View.GONE);
            tv_no_car_suggest.setVisibility(View.GONE);
            tvCarNum.setVisibility(View.VISIBLE);
            tv_hava_car_suggest.setVisibility(View.VISIBLE);
            btnAddCar.setText("(" + carList.size() + "/3)添加车型");
        } else {
            tvNoCar.setVisibility(View.VISIBLE);
            tv_no_car_suggest.setVisibility(View.VISIBLE);
            tvCarNum.setVisibility(View.GONE);
            tv_hava_car_suggest.setVisibility(View.GONE);
            btnAddCar.setText("+添加车型");
        }

        // When no car is marked default, the first car becomes default. This changes the list in
        // memory only, and the next saveCars sends it.
        if (carList.size() > 0 && !hasDefaultCar(carList)) {
            carList.get(0).setIs_default("1");
        }

        tvCarNum.setText("爱车" + carList.size() + "/3");
    }

    /**
     * Uses contains, so any is_default value with a "1" in it counts, for example "1" or "10". An
     * empty list returns false.
     */
    public boolean hasDefaultCar(ArrayList<UserInfoBean.DataBean.MyCarBean> cars) {
        for (int i = 0; i < cars.size(); i++) {
            if (cars.get(i).getIs_default().contains("1")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 brings an edited value for the car at "position", which defaults to 0. Type
        // "0" sets mileage, "1" sets age, and other types are ignored. Nothing is saved here; the
        // change goes out with the next saveCars.
        if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                String value = data.getStringExtra("value");
                String type = data.getStringExtra("type");
                int p = data.getIntExtra("position", 0);
                switch (type) {
                    case "0":
                        carList.get(p).setCar_long(value);
                        adapter.notifyDataSetChanged();
                        break;
                    case "1":
                        carList.get(p).setCar_age(value);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        } else if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                int buttonId = data.getIntExtra("button_id", -1);
                switch (buttonId) {
                    case R.id.tv_ok2:
                        //记录选中的车型
                        UmengEventTracker.getInstance().trackCarDeleted(this, carList.get(selectedPosition).getCar_name());
                        carList.remove(selectedPosition);
                        adapter.notifyDataSetChanged();
                        saveCars();
                        updateCarViews();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
