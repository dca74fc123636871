/*
 * Shows the user's saved cars, up to three, as shortcut rows above a brand list that is loaded
 * through UniversalPresenter, with a letter sidebar for jumping through it. Tapping a saved car
 * returns it to the caller with result code 200. Tapping a brand opens CarTwoPickerActivity, and
 * the search icon opens CarSearchActivity; both forward the incoming "list" extra and then finish
 * this screen. init reads the bound view fields, so views must be bound before it runs, and the
 * adapter it creates must exist before brand data arrives in CarListView.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.CarPickerAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.car.CarPickerBean;
import com.torlavel.more.breaker.ui.search.CarSearchActivity;
import com.torlavel.more.breaker.widght.SideBar;

import java.util.ArrayList;
import java.util.List;

public class CarPickerActivity extends BaseGeneralActivity{
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right_r)
    ImageView layoutTitleRightR;
    @Bind(R.id.car_listview)
    GeneralListView listView;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView tv_dialog;
    /**
     * This is the same list handed to CarPickerAdapter, so the adapter shows whatever is added
     * here; it starts empty and fills when brand data is delivered.
     */
    private List<CarPickerBean.DataBean> carList = new ArrayList<>();
    private CarPickerAdapter carAdapter;
    private UniversalPresenter presenter;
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

    /**
     * Holds the saved cars shown in the shortcut rows; indexes 0 to 2 map to llCar1 to llCar3.
     */
    private ArrayList<UserInfoBean.DataBean.MyCarBean> myCars = new ArrayList<>();
    /**
     * Keeps the incoming "list" extra as received, possibly null, so it can be forwarded unchanged
     * to the next picker or to search.
     */
    private ArrayList<UserInfoBean.DataBean.MyCarBean> intentCars;
    @Override
    public void initView() {
        setContentView(R.layout.activity_car_picker);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // The cast is unchecked: the extra is expected to be an ArrayList of MyCarBean, and it is
        // null when the caller sent none.
        intentCars = (ArrayList<UserInfoBean.DataBean.MyCarBean>) intent.getSerializableExtra("list");
        bindCarViews(intent);
        layoutTitle.setText("选择车型");
        layoutTitleRightR.setVisibility(View.VISIBLE);
        layoutTitleRightR.setImageResource(R.drawable.icon_search_black);
        // The adapter is created before the sidebar listener is set because that listener asks the
        // adapter for positions.
        carAdapter = new CarPickerAdapter(this, carList);
        listView.setAdapter(carAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes carList directly, which lines up with the adapter's rows
                // because the adapter was built on that same list.
                String id1 = carList.get(position).getId();
                String url = carList.get(position).getUrl();
                String name = carList.get(position).getName();
                Intent intent = new Intent(CarPickerActivity.this, CarTwoPickerActivity.class);
                intent.putExtra("id",id1);
                intent.putExtra("url",url);
                intent.putExtra("name",name);
                // The next picker receives type 0, the brand's id, url and name, plus the saved
                // cars; finishing here means Back from that screen does not return to this one.
                intent.putExtra("type",0);
                intent.putExtra("list", intentCars);
                startActivity(intent);
                finish();
            }
        });
        sidebar.setTextView(tv_dialog);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = carAdapter.getPositionForSection(s.charAt(0));
                // The first character of the touched letter is mapped to a row by the adapter; a
                // result of -1 is ignored so the list keeps its place, and any other result
                // scrolls the list to that row.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }



    @Override
    public void initEvent() {
        // CarListView is the view this presenter reports to, and ApiRequests.CarBrandModel selects
        // the request it makes.
        presenter = new UniversalPresenter(new CarListView(), ApiRequests.CarBrandModel.class);
        presenter.receiveData(1);
    }

    private class CarListView extends UniversalViewImpl {
        @Override
        public void showData(int flag, Object t) {
            // The payload arrives as Object and is cast unchecked; anything that is not a List
            // throws ClassCastException here.
            appendCars(flag, (List<CarPickerBean.DataBean>) t);
        }
        /**
         * The parameter shadows the field, so the field is reached through CarPickerActivity.this.
         * Items are appended rather than replacing the old ones, so each delivery adds to what is
         * already shown. notifyDataSetChanged then redraws the list.
         */
        public void appendCars(int flag, List<CarPickerBean.DataBean> carList) {
            super.showData(flag,carList);
            CarPickerActivity.this.carList.addAll(carList);
            carAdapter.notifyDataSetChanged();
        }
    }
    @OnClick({R.id.layout_title_left, R.id.layout_title_right_r, R.id.ll_car1, R.id.ll_car2, R.id.ll_car3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right_r:
                // Search receives the same saved-car list, and this screen finishes, as on the
                // brand-list path.
                Intent intent = new Intent(this, CarSearchActivity.class);
                intent.putExtra("list", intentCars);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_car1:
                // A tapped row returns the car at its index in myCars under the "value" extra with
                // result code 200, which the caller must check for. bindCarViews hides every row
                // past the end of myCars, so get(0) to get(2) are reached only from a visible row.
                UserInfoBean.DataBean.MyCarBean my_car = new UserInfoBean.DataBean.MyCarBean();
                my_car = myCars.get(0);
                Intent intent1 = new Intent();
                intent1.putExtra("value", my_car);
                setResult(200, intent1);
                finish();
                break;
            case R.id.ll_car2:
                UserInfoBean.DataBean.MyCarBean my_car2 = new UserInfoBean.DataBean.MyCarBean();
                my_car2 = myCars.get(1);
                Intent intent2 = new Intent();
                intent2.putExtra("value", my_car2);
                setResult(200, intent2);
                finish();
                break;
            case R.id.ll_car3:
                UserInfoBean.DataBean.MyCarBean my_car3 = new UserInfoBean.DataBean.MyCarBean();
                my_car3 = myCars.get(2);
                Intent intent3 = new Intent();
                intent3.putExtra("value", my_car3);
                setResult(200, intent3);
                finish();
                break;
        }
    }

    /**
     * Copies the "list" extra into myCars and shows one row per saved car, up to three, or shows
     * the no-car text when there are none.
     */
    private void bindCarViews(Intent intent) {
        ArrayList<UserInfoBean.DataBean.MyCarBean> list = (ArrayList<UserInfoBean.DataBean.MyCarBean>) intent.getSerializableExtra("list");
        // A null or empty extra leaves myCars unchanged; init calls this once on a new list, so in
        // that case it stays empty.
        if (list != null && list.size() > 0) {
            myCars.clear();
            myCars.addAll(list);
        }
        // Each branch sets all four visibilities, so what is shown depends only on the size. For
        // example, with 2 cars rows 1 and 2 show a name and an image, while row 3 and the no-car
        // text are hidden.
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
            // Each image uses its own ImageLoaderBean built with isFit(false) and loads the car's
            // car_url into that row's image view through ImageLoaderPresenter.getInstance.
            ImageLoaderBean source = new ImageLoaderBean.Builder().isFit(false).build();
            ImageLoaderPresenter.getInstance(CarPickerActivity.this).load(myCars.get(0).getCar_url(), ivCar1, source);
        } else if (myCars.size() == 2) {
            tv_no_car.setVisibility(View.GONE);
            llCar1.setVisibility(View.VISIBLE);
            llCar2.setVisibility(View.VISIBLE);
            llCar3.setVisibility(View.GONE);
            tvCar1.setText(myCars.get(0).getCar_name());
            ImageLoaderBean source = new ImageLoaderBean.Builder().isFit(false).build();
            ImageLoaderPresenter.getInstance(CarPickerActivity.this).load(myCars.get(0).getCar_url(), ivCar1, source);
            tvCar2.setText(myCars.get(1).getCar_name());
            ImageLoaderBean source2 = new ImageLoaderBean.Builder().isFit(false).build();
            ImageLoaderPresenter.getInstance(CarPickerActivity.this).load(myCars.get(1).getCar_url(), ivCar2, source2);

        } else if (myCars.size() == 3) {
            tv_no_car.setVisibility(View.GONE);
            llCar1.setVisibility(View.VISIBLE);
            llCar2.setVisibility(View.VISIBLE);
            llCar3.setVisibility(View.VISIBLE);
            tvCar1.setText(myCars.get(0).getCar_name());
            ImageLoaderBean source = new ImageLoaderBean.Builder().isFit(false).build();
            ImageLoaderPresenter.getInstance(CarPickerActivity.this).load(myCars.get(0).getCar_url(), ivCar1, source);
            tvCar2.setText(myCars.get(1).getCar_name());
            ImageLoaderBean source2 = new ImageLoaderBean.Builder().isFit(false).build();
            ImageLoaderPresenter.getInstance(CarPickerActivity.this).load(myCars.get(1).getCar_url(), ivCar2, source2);
            tvCar3.setText(myCars.get(2).getCar_name());
            ImageLoaderBean source3 = new ImageLoaderBean.Builder().isFit(false).build();
            ImageLoaderPresenter.getInstance(CarPickerActivity.this).load(myCars.get(2).getCar_url(), ivCar3, source3);
        }
    }
}
