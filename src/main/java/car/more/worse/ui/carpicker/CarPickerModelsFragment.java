/*
 * Shows the car types of one series in a sticky-header list and passes the tapped type to the
 * host. onCreateView wires the title buttons, reads the series from the arguments and installs an
 * empty adapter. loadData then fetches the types, sorts them with CarType.TYPE_COMPARATOR and
 * swaps in a new CarTypeAdapter. The host reached through getActivityAttacher must implement
 * OnCarSelectedListener and CarPickerBrandFragment.OnFCloseListener, and may implement
 * OnFBackListener for the back button. refreshInfo lets the host reuse the fragment for another
 * series by repeating the fetch.
 */
package car.more.worse.ui.carpicker;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.bean.car.CarType;
import car.more.worse.model.bean.car.CarTypeWrapper;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerCar;
import car.more.worse.widget.sticky.StickyListHeadersListView;

import com.torlavel.more.R;

import java.util.Collections;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;

/**
 * 车型选择界面
 */
public class CarPickerModelsFragment extends BaseDaogouFragment {

    /**
     * Implemented by the host; receives the CarType the user tapped in the list.
     */
    public interface OnCarSelectedListener {
        void onCarSelected(CarType moreCar);
    }

    FrameLayout container_progress;
    CarSeries carSeries;
    View view;
    /**
     * Holds the last fetched, sorted types and stays null until the first successful load; item
     * clicks index into it, so it must match the adapter's contents.
     */
    List<CarType> list = null;
    OnCarSelectedListener mCallback;
    CarTypeAdapter mAdapter;
    CarTypeWrapper carTypeWrapper;
    private StickyListHeadersListView lv_articles;
    car.more.worse.ui.carpicker.CarPickerBrandFragment.OnFCloseListener fSeriesCloseListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dg_carmath_frag_picker_model;
    }

    @Override
    public void onCreateView(View root) {
        // Kept so initData can look up the list view inside this root.
        view = root;
        container_progress = (FrameLayout) id(R.id.container_progress);
        // The order matters: loadData reads carSeries and lv_articles, which initData sets first.
        initView();
        initData();
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the host activity has implemented the callback interface
        // If not, it throws an exception
        try {
            // Both listeners come from the same host; if it lacks either interface, the cast fails
            // and the attach is stopped by the exception below.
            mCallback = (OnCarSelectedListener) getActivityAttacher();
            fSeriesCloseListener=(car.more.worse.ui.carpicker.CarPickerBrandFragment.OnFCloseListener) getActivityAttacher();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCarSelectedListener");
        }
    }

    private void initView() {
        {
            View left_btn = (View) findViewById(R.id.left_btn);
            left_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Back is optional: if the host does not implement OnFBackListener, the tap
                    // does nothing.
                    if (getActivityAttacher() instanceof car.more.worse.ui.carpicker.CarPickerBrandFragment.OnFBackListener){
                        ((car.more.worse.ui.carpicker.CarPickerBrandFragment.OnFBackListener)getActivityAttacher()).onBackFromType();
                    }
                }
            });

            View right_btn = (View) findViewById(R.id.right_btn);
            right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fSeriesCloseListener.OnClose();
                }
            });
        }

    }

    private void initData() {
        // The series must arrive under the "car" key; without it the fragment fails at once
        // instead of loading.
        carSeries = (CarSeries) getArguments().getSerializable("car");
        if (carSeries == null) {
            throw new RuntimeException("CarTypeActivity必须传入一个CarSeries对象");
        }

        lv_articles = (StickyListHeadersListView) view.findViewById(R.id.lv_articles);
        // An adapter with no list keeps the list empty until loadData replaces it.
        lv_articles.setAdapter(new CarTypeAdapter(getActivity(), null));
        lv_articles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // position indexes the sorted list field, which is the same list handed to the
                // adapter in loadData.
                CarType carType = list.get(position);
                mCallback.onCarSelected(carType);
            }
        });
    }


    private void loadData() {
        // Shows the spinner and hides the list while the request runs; only the success path
        // reverses this.
        container_progress.setVisibility(View.VISIBLE);
        lv_articles.setVisibility(View.GONE);
        // The request is keyed by the series' pserid and name.
        WorkerCar.getCarsTypes("获取车型列表", carSeries.pserid, carSeries.name,new BaseHttpCallback<CarTypeWrapper>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo failInfo, CarTypeWrapper t) {
                if (isSuccess) {
                    container_progress.setVisibility(View.GONE);
                    lv_articles.setVisibility(View.VISIBLE);
                    carTypeWrapper = t;

                    // Sorted in place before the adapter is built, so rows that share a header sit
                    // next to each other; a null carList is passed on unsorted.
                    list = t.carList;
                    if (list != null) {
                        Collections.sort(list, CarType.TYPE_COMPARATOR);
                    }
                    // The listener given here does nothing when called.
                    mAdapter = new CarTypeAdapter(CarPickerModelsFragment.this.getActivity(), list, new CarTypeAdapter.upCarListListener() {
                        @Override
                        public void upCarList() {
                        }
                    });
                    lv_articles.setAdapter(mAdapter);
                } else {
                    // On failure the spinner stays up and the list stays hidden; the error goes to
                    // HttpErrorHandler.
                    HttpErrorHandler.notifyHttpError(problem, failInfo);
                }
            }
        });
    }


    /**
     * Replaces the series and fetches again; it needs the views, so call it only after
     * onCreateView.
     */
    public void refreshInfo(CarSeries carSeries1) {
        this.carSeries = carSeries1;
        loadData();
    }
}
