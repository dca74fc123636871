/*
 * Edits the fixer's list of CarBrand entries kept as JSON in the current UserInfo. It also holds a
 * checkbox for a Config.account flag that controls whether cars are related to the top. Adding or
 * deleting a car changes only the in-memory list and the displayed rows. Only save, which the
 * hosting activity's OK button calls, writes the list locally, posts a CarInfoEvent and uploads
 * the list with the flag when a network is available.
 */
package car.more.worse.ui.car8tech;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.Config;
import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.base.BaseFragment;
import car.more.worse.event.CarInfoEvent;
import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.bean.car.CarType;
import car.more.worse.model.http.worker.WorkerCar;
import car.more.worse.ui.Prompt;
import car.more.worse.ui.carpicker.CarPickerActivity;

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
import org.greenrobot.eventbus.EventBus;

public class MyCarFixerFragment extends BaseFragment {
    /**
     * Static and shared by all instances; onCreateView sets it to 5 in fixer mode and 3 otherwise
     * before refresh builds the button text.
     */
    private static int MAX_CAR_COUNT = 5;
    TextView btn_add;
    RecyclerView lv_cars;
    List<CarBrand> cars;
    View ll_checkbox_2;
    ImageView iv_check;
    @Override protected int getLayoutId() {
        return R.layout.ac_my_car;
    }
    @Override public void onCreateView(View root) {
        if(Core.isFixer()){
            MAX_CAR_COUNT = 5;
        }else{
            MAX_CAR_COUNT = 3;
        }
        btn_add = (TextView)id(R.id.btn_add);
        lv_cars = (RecyclerView)id(R.id.lv_cars);
        ll_checkbox_2 = (View)id(R.id.ll_checkbox_2);
        iv_check = (ImageView)id(R.id.iv_check);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        lv_cars.setLayoutManager(linearLayoutManager);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pickCar();
            }
        });

        // The same myCar JSON is read here as CarBrand entries; when it is empty, pickCar creates
        // a new list before the first add.
        cars = JsonUtils.getBeanList(UserInfo.currentUser().getMyCar(), CarBrand.class);
        refresh();

        // Each tap flips the account flag at once and swaps the icon to match; the new value
        // reaches the server only with the next save.
        ll_checkbox_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Config.account.isCarRelatedToTop()){
                    iv_check.setImageResource(R.drawable.icon_null);
                    Config.account.enableCarRelatedToTop(false);
                }else{
                    iv_check.setImageResource(R.drawable.ic_car_selected);
                    Config.account.enableCarRelatedToTop(true);
                }
            }
        });

        // Sets the initial icon from the stored flag so the checkbox shows the saved state when
        // the view opens.
        if(Config.account.isCarRelatedToTop()){
            iv_check.setImageResource(R.drawable.ic_car_selected);
        }else{
            iv_check.setImageResource(R.drawable.icon_null);
        }

        if(Core.isFixer()){
        }
    }

    /**
     * Writes the local copy and posts CarInfoEvent before any network work, so listeners see the
     * new list even offline. The upload sends the current checkbox flag, and its dialog is
     * dismissed on every finish, success or not.
     */
    public void save(){
        UserInfo u = UserInfo.currentUser();
        u.myCar = JsonUtils.toJson(cars);
        u.save();
        EventBus.getDefault().post(new CarInfoEvent());
        if(NetWorkUtils.isConnected(getActivity())){
            final LoadingDialog loadingDlg = new LoadingDialog(getActivity());
            loadingDlg.show();
            WorkerCar.submitFixerCars("车型", cars, Config.account.isCarRelatedToTop(), new BaseHttpCallback<Boolean>() {
                @Override public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                    loadingDlg.dismiss();
                }
            });
        }
    }

    /**
     * Rebuilds and attaches a new adapter each time, then updates the "count/limit" text; with 5
     * of 5 cars the add button is hidden.
     */
    private void refresh(){
        AyoSoloAdapter adapter = new AyoSoloAdapter(getActivity(), Lists.newArrayList(new CarTemplate(getActivity())));
        lv_cars.setAdapter(adapter);
        adapter.notifyDataSetChanged(cars);


        // refreshBtnState
        String s = "+ 添加车型 x/y";
        s = s.replace("x", Lang.count(cars)+"").replace("y", MAX_CAR_COUNT+"");
        btn_add.setText(s);
        if(Lang.count(cars) == MAX_CAR_COUNT){
            btn_add.setVisibility(View.GONE);
        }else{
            btn_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only in fixer mode is the result treated as a CarBrand and appended, with no save, so the
     * change stays in memory until save runs.
     */
    private void pickCar() {
        CarPickerActivity.start(getActivity(), new ActivityAttacher.OnResultCallBack() {
            @Override public void onResult(Object result) {
                if(Core.isFixer()){
                    CarBrand car = (CarBrand)result;
                    if(Lang.isEmpty(cars)){
                        cars = new ArrayList<CarBrand>();
                    }
                    cars.add(car);
                    refresh();
                }else{
                    CarType type = (CarType)result;
                }
            }
        });
    }

    /**
     * Row template showing a brand name and a delete icon guarded by a confirmation prompt.
     */
    class CarTemplate extends AyoItemTemplate{
        public CarTemplate(Activity activity) { super(activity);
        }

        @Override protected int getLayoutId() {
            return R.layout.item_car_selected;
        }

        @Override
        public boolean isForViewType(ItemBean item, int position) {
            return item instanceof CarBrand;
        }

        @Override
        public void onBindViewHolder(ItemBean item, final int position, AyoViewHolder holder) {
            // position is the index at bind time; refresh rebinds every row after each change, so
            // the index stays valid for the next delete.
            final CarBrand bean = (CarBrand) item;
            TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
            ImageView iv_delete = (ImageView) holder.findViewById(R.id.iv_delete);
            tv_title.setText(bean.getName());
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prompt.alertDeleteCarForFixer(MyCarFixerFragment.this.getActivity(), new BaseActionCallback(){
                        @Override
                        public void onOk(Popable pop) {
                            // Removes by index and redraws but does not save; the deletion is
                            // stored only when the OK button later calls save.
                            cars.remove(position);
                            refresh();
                        }
                    });
                }
            });
        }
    }
}
