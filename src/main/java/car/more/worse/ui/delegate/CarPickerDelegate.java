/*
 * Lets the current user choose a car, reporting it through OnSelectedCallback: as a CarSeries when
 * Core.isBreaker() is true, otherwise as a CarBrand. Callers attach it to an activity and call
 * pickCar. With no stored cars it opens CarPickerActivity and appends the result to the user's
 * myCar JSON; otherwise it shows a BottomWheelDialog over the stored list. Every choice becomes
 * the default in Config.car_2, and the default getters fall back to the last stored car. Both list
 * getters parse the same myCar JSON, each into its own bean class.
 */
package car.more.worse.ui.delegate;

import android.app.Activity;
import android.content.Intent;

import car.more.worse.Config;
import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.ui.carpicker.CarPickerActivity;
import car.more.worse.ui.prompt.BottomWheelDialog;

import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Lists;
import org.torbevo.notify.toaster.Toaster;

public class CarPickerDelegate {

    /**
     * Has two overloads, one for each branch of pickCar; an implementer provides both but receives
     * only the one matching the user's role.
     */
    public static interface OnSelectedCallback{
        void onSelected(CarBrand carSeries);
        void onSelected(CarSeries carTypes);
    }

    private OnSelectedCallback onSelectedCallback;
    private Activity mActivity;

    public static CarPickerDelegate attach(Activity a, OnSelectedCallback callback) {
        CarPickerDelegate carPickerDelegate = new CarPickerDelegate();
        carPickerDelegate.onSelectedCallback = callback;
        carPickerDelegate.mActivity = a;
        return carPickerDelegate;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Uses the saved default when it has a non-empty pserid, otherwise the last car parsed from
     * myCar. Returns null when that fallback is missing or also lacks a pserid.
     */
    public CarSeries getDefaultCarType(){    //最近一次选中的车型
        CarSeries car  =  Config.car_2.getDefaultCarType();
        if (car == null || Lang.isEmpty(car.pserid)) {
            car = Lists.lastElement(getUserCarTypeList());
            if(car == null || Lang.isEmpty(car.pserid)) return  null;
        }
        return car;
    }

    /**
     * Same fallback as getDefaultCarType, but it checks id on CarBrand records.
     */
    public CarBrand getDefaultCarSeries(){       //最近一次选中的车系
        CarBrand car   = Config.car_2.getDefaultCarSeries();
        if (car == null || Lang.isEmpty(car.id)) {
            car = Lists.lastElement(getUserCarSeriesList());
            if(car == null || Lang.isEmpty(car.id)) return  null;
        }
        return car;
    }

    public List<CarSeries> getUserCarTypeList(){        //用户拥有的车型列表
        return JsonUtils.getBeanList(UserInfo.currentUser().getMyCar(), CarSeries.class);
    }

    public List<CarBrand> getUserCarSeriesList(){
        return JsonUtils.getBeanList(UserInfo.currentUser().getMyCar(), CarBrand.class);
    }

    private Activity getActivity() {
        return mActivity;
    }

    /**
     * The argument must be a CarSeries for breakers, a CarBrand otherwise, or null; any other type
     * fails the cast below.
     */
    public void pickCar(Object selectedCarTypeOrSeries) {        //如果没有车系或车型列表，就提示用户选择车系或车型；
        // A logged-out user only gets a toast and no callback.
        if(!UserInfo.currentUser().isLogin()) {
            Toaster.toastShort("未登录");
            return ;
        }
        if(Core.isBreaker()) {  //选车型
            final CarSeries selectedCarType = (CarSeries) selectedCarTypeOrSeries;
            if(Lang.isEmpty(getUserCarTypeList())) {
                CarPickerActivity.start(getActivity(), new ActivityAttacher.OnResultCallBack() {
                    @Override
                    public void onResult(Object o) {
                        final CarSeries carType = (CarSeries) o;
                        Config.car_2.setDefaultCarType(carType);
                        UserInfo userInfo = UserInfo.currentUser();
                        // The stored list is re-read, extended and written back as JSON before
                        // save, so the new car is added after any entries already stored.
                        List<CarSeries> list = getUserCarTypeList();
                        list.add(carType);
                        userInfo.myCar = JsonUtils.toJson(list);
                        userInfo.save();
                        if(onSelectedCallback != null)
                            onSelectedCallback.onSelected(carType);
                    }
                });
            } else {// 弹框选择
                final List<CarSeries> list = getUserCarTypeList();

                BottomWheelDialog dialog = new BottomWheelDialog(getActivity());
                int currentSelectedIndex;
                if(selectedCarType == null){
                    currentSelectedIndex = 0;
                } else {
                    // Found through the list's equals lookup; a selection that is not in the list
                    // gives -1.
                    currentSelectedIndex = list.indexOf(selectedCarType);
                }

                dialog.show(list, currentSelectedIndex, new BottomWheelDialog.OnItemSelectedCallback() {
                    @Override
                    public void onSelected(Object bean) {
                        CarSeries carType = (CarSeries) bean;
                        // Picking from the dialog only updates the default; the stored list is
                        // left unchanged.
                        Config.car_2.setDefaultCarType(carType);
                        if(onSelectedCallback != null)
                            onSelectedCallback.onSelected(carType);
                    }
                });
            }

        } else  {   //选车系
            final CarBrand selectedSeries = (CarBrand) selectedCarTypeOrSeries;
            if(Lang.isEmpty(getUserCarSeriesList())) {
                CarPickerActivity.start(getActivity(), new ActivityAttacher.OnResultCallBack() {
                    @Override
                    public void onResult(Object o) {
                        final CarBrand car = (CarBrand) o;
                        Config.car_2.setDefaultCarSeries(car);

                        List<CarBrand> list = getUserCarSeriesList();
                        list.add(car);
                        UserInfo userInfo = UserInfo.currentUser();
                        userInfo.myCar = JsonUtils.toJson(list);
                        userInfo.save();

                        if(onSelectedCallback != null)
                            onSelectedCallback.onSelected(car);
                    }
                });
            } else {// 弹框选择
                final List<CarBrand> list = getUserCarSeriesList();

                BottomWheelDialog dialog = new BottomWheelDialog(getActivity());
                // Unlike the car-type branch, selectedSeries is not used here, so the wheel always
                // starts at the first entry.
                int currentSelectedIndex = 0;

                dialog.show(list, currentSelectedIndex, new BottomWheelDialog.OnItemSelectedCallback() {
                    @Override
                    public void onSelected(Object bean) {
                        CarBrand carSeries = (CarBrand) bean;
                        Config.car_2.setDefaultCarSeries(carSeries);
                        if(onSelectedCallback != null)
                            onSelectedCallback.onSelected(carSeries);
                    }
                });
            }

        }
    }

}
