/*
 * Shows a car type's detail page: a header with the car's name and image, plus a sticky tab strip
 * over a ViewPager whose pages are built from a title list fetched for the car id. initEvent reads
 * carId from the launching intent and calls loadData, which sends two independent requests. The
 * header callback fills in the name and image. The title callback rebuilds the fragments and
 * titles lists, rewires the pager and tabs, then switches the empty layout on or off. The empty
 * layout's retry callbacks rerun loadData, and a failed title request shows its network error
 * state. Title bar clicks close or share the page, and the submit button leads to order creation;
 * a logged-in user is first checked for an ongoing order.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.sticky.StickyNavLayoutV2;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.CarApi;
import com.torlavel.more.breaker.bean.CarDetailHeaderBean;
import com.torlavel.more.breaker.bean.CarDetailTitleBean;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.ui.fragment.FragmentFactory;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.widght.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseAppGeneralActivity {

    @Bind(R.id.id_stickynavlayout_topview)
    RelativeLayout idStickynavlayoutTopview;
    @Bind(R.id.id_stickynavlayout_indicator)
    CustomTabLayout tabLayout;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @Bind(R.id.view_header)
    LinearLayout viewHeader;
    @Bind(R.id.stickynavlayout)
    StickyNavLayoutV2 stickynavlayout;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right_l)
    ImageView layoutTitleRightL;
    @Bind(R.id.view_root_title)
    ViewGroup viewRootTitle;
    @Bind(R.id.imv_car_detail)
    ImageView imvCar;
    @Bind(R.id.tv_carname)
    TextView tvCarName;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    /**
     * fragments and titles are parallel lists: entry i of titles labels the page built from entry
     * i of fragments. Both are cleared and refilled together on every title load.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /**
     * carId is replaced by the "carId" intent extra in initEvent, which is null if the extra is
     * missing. carName stays empty until the header loads, so sharing before then gives a title
     * with no name.
     */
    private String carId = "";
    private String carName = "";


    @Override
    public void initView() {
        setContentView(R.layout.activity_car_detail);
    }

    @Override
    public void init() {
        layoutTitle.setText("");
        layoutTitleRightL.setImageResource(R.drawable.title_share);
        vgEmpty.load();
        // Both retry paths rerun the same two requests, so a retry fetches the header and the
        // titles again.
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadData();
            }

            @Override
            public void onReloadClick() {
                loadData();
            }
        });


    }

    @Override
    public void initEvent() {
        // carId must be set before loadData, because both requests send it.
        carId = getIntent().getStringExtra("carId");
        loadData();
    }


    /**
     * The two requests finish in either order. Only the title callback touches the pager and the
     * empty state.
     */
    private void loadData() {
        // 获取车型标题头
        new UniversalPresenter(new HeaderCallback(),
                CarApi.CarTypeHeaderModel.class).receiveData(1, carId);

        // 车型标题列表
        new UniversalPresenter(new TitleListCallback(),
                CarApi.CarTypeTitleModel.class).receiveData(1, carId);
    }

    /**
     * Decides from the number of built pages. With zero pages (for example, when no item passes
     * isQa or isSupportWithoutQa) the custom empty image and text are shown; otherwise the layout
     * is hidden to reveal the content. The null check covers calls made after the views were
     * unbound.
     */
    private void updateEmptyState() {
        if (vgEmpty == null) return;

        if (fragments.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_search, UIUtils.getString(R.string.empty_content));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null) return;
        vgEmpty.showNetError();
    }

    /**
     * 车型标题头loaded
     */
    private class HeaderCallback extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            onHeaderLoaded(type, (CarDetailHeaderBean.DataBean) data);
        }

        public void onHeaderLoaded(int type, CarDetailHeaderBean.DataBean data) {
            // Results that arrive once the activity is finishing are dropped, so views of a
            // closing screen are never touched.
            if (isFinishing()) return;
            layoutTitleRightL.setVisibility(View.VISIBLE);
            // carName is stored for the share title that onViewClicked builds.
            carName = data.getName();
            tvCarName.setText(data.getName());
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();

            ImageLoaderPresenter.getInstance(CarDetailActivity.this)
                    .load(data.getUrl(), imvCar, imageLoaderBean);
        }
    }

    /**
     * 车型标题列表loaded
     */
    private class TitleListCallback extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            onTitlesLoaded(type, (List) data);
        }

        public void onTitlesLoaded(int type, List<CarDetailTitleBean.DataBean> data) {
            if (isFinishing()) return;

            // Clearing first makes a reload replace the pages instead of appending to them.
            fragments.clear();
            titles.clear();

            for (CarDetailTitleBean.DataBean item : data) {
                // isQa is tested first, so an item that is both kinds gets the kind-28 page, and
                // an item that is neither gets no tab. Example: items [A qa, B supportWithoutQa, C
                // neither] give titles [A, B] and fragments of kinds 28 and 29.
                if (item.isQa()) {
                    titles.add(item.getTitle());
                    fragments.add(
                            FragmentFactory.createFragment(28,
                                    false, item.getType() + "", item.getTitle() + "", carId)
                    );
                } else if (item.isSupportWithoutQa()) {
                    titles.add(item.getTitle());
                    fragments.add(
                            FragmentFactory.createFragment(29,
                                    false, item.getType() + "", item.getTitle() + "", carId)
                    );
                }
            }
            pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, so with 4 pages the pager keeps every page alive
            // instead of recreating distant ones while the user swipes.
            viewPager.setOffscreenPageLimit(fragments.size());

            tabLayout.setModeScrollableLittleTabLeft();
            tabLayout.setupWithViewPager(viewPager);

            updateEmptyState();
        }

        @Override
        public void showError(String errorStr) {
            // Keeps the base error handling, then switches the empty layout to its network error
            // view, whose reload click runs loadData again.
            super.showError(errorStr);
            CarDetailActivity.this.showNetError();
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right_l, R.id.btn_summit})
    public void onViewClicked(View view) {
        // All three clickable ids reach this method through the binder, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right_l:
                //分享
                Intent intent = new Intent(this, ShareDialogActivity.class);
                // The share URL is the car detail page base URL with carId appended.
                intent.putExtra("share_url", Constant.url_h5_car_detail + carId);
                intent.putExtra("content", UIUtils.getString(R.string.share_default_content));
                intent.putExtra("title", "车型主页-"+carName);
                startActivityBottomAnim(intent);

                break;
            case R.id.btn_summit:
                // A logged-out user goes straight to PreOrderCreateActivity; a logged-in user
                // first triggers an ongoing-order query, and the callback decides.
                if (UserUtil.isNotLogin()) {
                    startActivity(new Intent(CarDetailActivity.this, PreOrderCreateActivity.class));
                } else {
                    checkOrderThenCreate();
                }

                break;
        }
    }

    private void checkOrderThenCreate() {
        new UniversalPresenter(
                new OrderCheckCallback(), ApiRequests.OngoingOrderModel.class
        ).receiveData(1);
    }

    private class OrderCheckCallback extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            onOrderChecked(type, (List) data);
        }

        public void onOrderChecked(int type, List<GoingOrederBean.DataBean> data) {
            // An empty list means there is no ongoing order, so order creation opens; any existing
            // order blocks it with a toast instead.
            if (data.size() == 0) {
                Intent intent = new Intent(CarDetailActivity.this, PreOrderCreateActivity.class);
                startActivity(intent);
            } else {
                UIUtils.showToastSafe("您有未结束对话正在进行中");
            }

        }
    }
}
