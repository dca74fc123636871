/*
 * Lets the user keep a short list of CarSeries entries stored as JSON in the current UserInfo. The
 * list is loaded in onCreateView and shown through a single-template adapter. Adding a car through
 * CarPickerActivity or deleting one after a confirmation prompt changes the list, then redraws it
 * and saves it. Each save writes locally and uploads when a network is available. The hosting
 * activity's OK button calls save as well.
 */
package car.more.worse.ui.car8tech;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.base.BaseFragment;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.http.worker.WorkerCar;
import car.more.worse.ui.Prompt;
import car.more.worse.ui.carpicker.CarPickerActivity;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Lists;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.notify.BaseActionCallback;
import org.torbevo.notify.Popable;
import org.torbevo.notify.loading.LoadingDialog;

public class MyCarBreakerFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; onCreateView resets it to 5 in fixer mode and to
     * 3 otherwise before the button text uses it.
     */
    private static int MAX_CAR_COUNT = 3;
    TextView btn_add;
    RecyclerView lv_cars;
    List<CarSeries> cars;
    @Override protected int getLayoutId() {
        return R.layout.ac_my_car_b;
    }

    @Override public void onCreateView(View root) {
        if(Core.isFixer()){
            MAX_CAR_COUNT = 5;
        }else{
            MAX_CAR_COUNT = 3;
        }
        btn_add = (TextView)id(R.id.btn_add);
        lv_cars = (RecyclerView)id(R.id.lv_cars);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        lv_cars.setLayoutManager(linearLayoutManager);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCar();
            }
        });

        // The stored JSON may give an empty or missing list; pickCar replaces it with a new
        // ArrayList before adding.
        cars = JsonUtils.getBeanList(UserInfo.currentUser().getMyCar(), CarSeries.class);
        refresh();
    }

    /**
     * Always writes the JSON to the local user first. The upload runs only when connected, with a
     * loading dialog that onFinish dismisses whether or not the request succeeded; offline, only
     * the local copy changes.
     */
    public void save(){
        UserInfo u = UserInfo.currentUser();
        u.myCar = JsonUtils.toJson(cars);
        u.save();
        if(NetWorkUtils.isConnected(getActivity())){
            final LoadingDialog loadingDlg = new LoadingDialog(getActivity());
            loadingDlg.show();
            WorkerCar.submitBreakerCars("车型", cars, new BaseHttpCallback<Boolean>() {
                @Override public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                    loadingDlg.dismiss();
                }
            });
        }
    }

    private void refresh(){
        // A new adapter is built and attached on every refresh, so all rows are bound again and
        // each delete listener gets the current index.
        AyoSoloAdapter adapter = new AyoSoloAdapter(getActivity(), Lists.newArrayList(new CarTemplate(getActivity())));
        lv_cars.setAdapter(adapter);
        adapter.notifyDataSetChanged(cars);


        // refreshBtnState
        String s = "+ 添加车型 x/y";
        // With 2 cars and a limit of 3 the placeholders give "+ 添加车型 2/3".
        s = s.replace("x", Lang.count(cars)+"").replace("y", MAX_CAR_COUNT+"");
        btn_add.setText(s);
        // The add button hides only when the count equals the limit exactly, for example 3 of 3;
        // with 0, 1 or 2 it stays visible.
        if(Lang.count(cars) == MAX_CAR_COUNT){
            btn_add.setVisibility(View.GONE);
        }else{
            btn_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picked result is cast to CarSeries and added to the list. The list is then redrawn and
     * saved right away, so adding a car uploads without the OK button.
     */
    private void pickCar() {
        CarPickerActivity.start(getActivity(), new ActivityAttacher.OnResultCallBack() {
            @Override public void onResult(Object result) {
                CarSeries car = (CarSeries)result;
                if(Lang.isEmpty(cars)){
                    cars = new ArrayList<CarSeries>();
                }
                cars.add(car);
                refresh();
                save();

                // 友盟统计
                UmengDotUtil.getInstance().clickMyDelCar(getActivity(),cars.get(0).name);
            }
        });
    }

    /**
     * Row template for one selected car: shows its name and a delete icon that asks for
     * confirmation before removing it.
     */
    class CarTemplate extends AyoItemTemplate{
        public CarTemplate(Activity activity) { super(activity);
        }

        @Override protected int getLayoutId() {
            return R.layout.item_car_selected;
        }

        @Override
        public boolean isForViewType(ItemBean item, int position) {
            return item instanceof CarSeries;
        }

        @Override
        public void onBindViewHolder(ItemBean item, final int position, AyoViewHolder holder) {
            final CarSeries bean = (CarSeries) item;
            TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
            ImageView iv_delete = (ImageView) holder.findViewById(R.id.iv_delete);
            tv_title.setText(bean.name);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prompt.alertDeleteCarForFixer(MyCarBreakerFragment.this.getActivity(), new BaseActionCallback(){
                        @Override
                        public void onOk(Popable pop) {
                            // 友盟统计
                            UmengDotUtil.getInstance().clickMyDelCar(MyCarBreakerFragment.this.getActivity(), cars.get(position).name);
                            cars.remove(position);
                            refresh();
                            save();
                        }
                    });
                }
            });
        }
    }
}
