/*
 * Shows car brands from the server in a list with sticky letter headers and a side letter bar.
 * loadData fetches the brands. parseList gives each brand a sort letter taken from the start of
 * its name's getSelling result, or # when that is not A–Z. The list is then sorted with
 * PinyinComparator and handed to CarBrandAdapter. A tapped brand goes to the host attacher when
 * the host implements OnFBrandOnItemClickListener, and onAttach requires the host to implement
 * OnFCloseListener.
 */
package car.more.worse.ui.carpicker;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.http.worker.WorkerCar;
import car.more.worse.ui.UI;
import car.more.worse.widget.SideBar;
import car.more.worse.widget.sticky.StickyListHeadersListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.torbevo.view.widget.TitleBar;

/**
 * 选车
 */
public class CarPickerBrandFragment extends BaseDaogouFragment {
    View container_progress;
    View view;
    TitleBar titleBar;

    private CarBrandAdapter mAdapter;
    private StickyListHeadersListView lv_list;
    private CharacterParser characterParser;
    /**
     * Sorted brand list. Row clicks index into it, and it stays null until the first successful
     * load.
     */
    private List<CarBrand> list;

    private PinyinComparator pinyinComparator;

    OnFCloseListener mCloseListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dg_carmath_frag_picker_brand;
    }

    @Override
    public void onCreateView(View root) {
        this.view = root;

        // loadData runs last because its callback uses lv_list from initListView, and
        // characterParser and pinyinComparator from initData.
        initView();
        initListView();
        initData();
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Casting here makes a host without OnFCloseListener fail on attach rather than at the
        // first close.
        try {
            this.mCloseListener = (OnFCloseListener) getActivityAttacher();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivityAttacher().toString()
                    + " must implement OnCarSelectedListener");
        }
    }

    private void initView() {
        container_progress = findViewById(R.id.container_progress);
        titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        UI.titlebar(getActivity(), titleBar, "选择品牌");
    }

    private void initListView() {
        lv_list = (StickyListHeadersListView) view.findViewById(R.id.lv_list);
        lv_list.setScrollbarFadingEnabled(false);
        // Universal Image Loader pauses image loading while the list scrolls and while it flings.
        lv_list.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true));

        lv_list.setDrawingListUnderStickyHeader(true);
        lv_list.setAreHeadersSticky(true);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes list directly, relying on the adapter's rows being in the
                // same order as list.
                final CarBrand brand = (CarBrand) list.get(position);
                if (getActivityAttacher() instanceof OnFBrandOnItemClickListener) {
                    ((OnFBrandOnItemClickListener) getActivityAttacher())
                            .OnBrandItemClick(brand);
                }
            }
        });

        SideBar sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        // The side bar is 30 dp wide and as tall as the screen height less 300.
        AyoViewLib.setViewSize(sideBar, Display.dip2px(30), Display.screenHeight - 300);
        TextView dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Letter touches before the first successful load are ignored.
                if (mAdapter == null) {
                    return;
                }
                // -1 means no brand has that letter, so the list stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_list.setSelection(position);
                }
            }
        });
    }

    private void initData() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    private void loadData() {
        container_progress.setVisibility(View.VISIBLE);
        WorkerCar.getCarBrands("品牌列表", new BaseHttpCallback<List<CarBrand>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<CarBrand> brands) {
                if(isSuccess) {
                    // The progress view is hidden only on success; on failure it stays up behind
                    // the toast.
                    container_progress.setVisibility(View.GONE);

                    list = brands;
                    // This cast needs the worker to deliver an ArrayList.
                    list = parseList((ArrayList<CarBrand>) list);
                    Collections.sort(list, pinyinComparator);
                    mAdapter = new CarBrandAdapter(getActivity(), list);
                    lv_list.setAdapter(mAdapter);
                }else{
                    Toaster.toastLong("网络出问题了！");
                }
            }
        });
    }
    private ArrayList<CarBrand> parseList(ArrayList<CarBrand> list) {
        ArrayList<CarBrand> mSortList = new ArrayList<CarBrand>();
        for (int i = 0; i < list.size(); i++) {
            CarBrand sortModel = list.get(i);
            // The first character of getSelling's result is upper-cased. For example, a result
            // starting with b gives B, while one starting with a digit fails the A–Z match and
            // gets #.
            String sortString = characterParser.getSelling(list.get(i).getName()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            // The same brand objects are reused and gain a sort letter; only the wrapping list is
            // new.
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * CarPickerActivity implements this and turns a brand tap into either a result or the series
     * step.
     */
    public interface OnFBrandOnItemClickListener {
        void OnBrandItemClick(CarBrand brand);
    }

    public interface OnFCloseListener {
        void OnClose();
    }

    /**
     * Back navigation that the host handles for the series and type steps.
     */
    public interface OnFBackListener {
        void onBackFromSeries();

        void onBackFromType();
    }

    /**
     * Click handler that forwards to the close listener captured in onAttach.
     */
    class mtBarRButton implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mCloseListener.OnClose();
        }
    }
}
