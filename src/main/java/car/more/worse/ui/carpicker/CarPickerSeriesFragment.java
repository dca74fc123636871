/*
 * Lists the car series of one brand in a sticky-header list grouped by sub-brand name, and hands
 * the tapped series to the host. onCreateView binds the views, wires the title buttons and the
 * list, then reads the brand from the arguments and calls refreshInfo. refreshInfo sets the brand
 * label and starts loadData. loadData flattens the response's groups into one list and stamps each
 * series with its group name as bidname, which CarSeriesAdapter uses for headers. The host must
 * implement CarPickerBrandFragment.OnFCloseListener; OnFBackListener and
 * OnFSeriesItemClickListener are optional.
 */
package car.more.worse.ui.carpicker;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.bean.car.RespCarSeries;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerCar;
import car.more.worse.widget.sticky.StickyListHeadersListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.view.widget.TitleBar;

public class CarPickerSeriesFragment extends BaseDaogouFragment implements View.OnClickListener {

    TitleBar titleBar;
    /**
     * Current brand; set by refreshInfo and read by loadData for the request id.
     */
    private CarBrand brand;
    private FrameLayout container_progress;
    private StickyListHeadersListView lv_list;
    private TextView tv_car_brand;
    protected boolean isLoadMore = false;
    /**
     * Flattened series from the last successful load; item clicks index into it.
     */
    private List<CarSeries> list;
    private CarSeriesAdapter mAdapter;
    car.more.worse.ui.carpicker.CarPickerBrandFragment.OnFCloseListener fSeriesCloseListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dg_carmath_frag_picker_series;
    }

    @Override
    public void onCreateView(View root) {
        tv_car_brand = (TextView) root.findViewById(R.id.tv_car_brand);
        container_progress = (FrameLayout) root.findViewById(R.id.container_progress);
        initViews();
        initListView();
        // Read after the views are bound, because refreshInfo writes to tv_car_brand.
        CarBrand brand = (CarBrand) getArguments().getSerializable("brand");
        refreshInfo(brand);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the host activity has implemented the callback interface
        // If not, it throws an exception
        try {
            // The close listener is required; a host without it makes the cast fail and the attach
            // throws.
            fSeriesCloseListener = (car.more.worse.ui.carpicker.CarPickerBrandFragment.OnFCloseListener) getActivityAttacher();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivityAttacher().toString() + " must implement FCloseListener");
        }
    }

    private void initViews() {
        {
            View left_btn = (View) findViewById(R.id.left_btn);
            left_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Back reaches the host only if it implements OnFBackListener; otherwise the
                    // tap is ignored.
                    if (getActivityAttacher() instanceof car.more.worse.ui.carpicker.CarPickerBrandFragment.OnFBackListener){
                        ((car.more.worse.ui.carpicker.CarPickerBrandFragment.OnFBackListener)getActivityAttacher()).onBackFromSeries();
                    }
                }
            });

        }
        {
            View right_btn = (View) findViewById(R.id.right_btn);
            right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the host to close the whole picker.
                    fSeriesCloseListener.OnClose();
                }
            });
        }

    }

    @Override
    public void onClick(View arg0) {

    }

    private void initListView() {
        lv_list = (StickyListHeadersListView) findViewById(R.id.lv_list2);
        // Pauses Universal Image Loader while the list scrolls or flings, so thumbnails load once
        // scrolling stops.
        lv_list.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A host without OnFSeriesItemClickListener gets no selection; position indexes
                // the flattened list.
                if (getActivityAttacher() instanceof OnFSeriesItemClickListener) {
                    ((OnFSeriesItemClickListener) getActivityAttacher()).onSeriesItemClick(list.get(position));
                }
            }
        });
    }


    private void loadData() {
        // Spinner shown and list hidden until a success; on failure they stay this way.
        container_progress.setVisibility(View.VISIBLE);
        lv_list.setVisibility(View.GONE);
        // Fetches by brand.id; the response is a list of groups, each holding its own series.
        WorkerCar.getCarsLevel2("车系列表", brand.id, new BaseHttpCallback<List<RespCarSeries>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo failInfo, List<RespCarSeries> t) {
                if (isSuccess) {
                    container_progress.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);

                    // Rebuilt from scratch on each load rather than added to.
                    list = new ArrayList<>();
                    for (RespCarSeries r : t) {
                        // Groups whose carSer Lang.isNotEmpty rejects add no rows; e.g. group A
                        // with 2 series and group B with none give 2 rows, both headed A.
                        if (Lang.isNotEmpty(r.carSer)) {
                            for (CarSeries c : r.carSer) {
                                // Copies the group name into each series; CarSeriesAdapter shows
                                // bidname as the header text.
                                c.bidname = r.name;
                                list.add(c);
                            }
                        }
                    }
                    mAdapter = new CarSeriesAdapter(getActivity(), list);
                    lv_list.setAdapter(mAdapter);
                } else {
                    HttpErrorHandler.notifyHttpError(problem, failInfo);
                }
            }
        });
    }

    private void showEmpty() {
    }

    private void showError() {
    }

    private void showOffline() {
    }

    private void showLoading() {
    }

    /**
     * Sorts by bid parsed as an integer; if either bid fails to parse, the comparator returns 1.
     */
    private void resort() {
        if (list != null) {
            Collections.sort(list, new Comparator<CarSeries>() {
                @Override
                public int compare(CarSeries lhs, CarSeries rhs) {
                    try {
                        Integer lv = Integer.parseInt(lhs.bid);
                        Integer rv = Integer.parseInt(rhs.bid);
                        return lv.compareTo(rv);
                    } catch (Exception e) {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Replaces the brand, shows its name and reloads; it uses tv_car_brand and lv_list, so it
     * works only after onCreateView.
     */
    public void refreshInfo(CarBrand brand) {
        this.brand = brand;
        tv_car_brand.setText(brand.name);
        loadData();
    }

    /**
     * Optional host callback for a tapped series.
     */
    public interface OnFSeriesItemClickListener {
        void onSeriesItemClick(CarSeries carSeries);
    }
}
