package com.torlavel.more.breaker.ui.jinbanshou;

import android.view.View;
import android.widget.TextView;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.StationBrandAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.StationBrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 金扳手品牌列表（网页跳转打开）：分页加载品牌，下拉刷新、上拉加载更多
 */
public class StationBrandListActivity extends BaseGeneralActivity {

    private GeneralPTRView ptrview;
    private EmptyLayout vgEmpty;

    private final List<StationBrandBean.DataBean> brandList = new ArrayList<>();
    private StationBrandAdapter brandAdapter;
    private UniversalPresenter listPresenter;
    /**
     * 已加载到的页码
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_station_brand_list);
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.layout_title)).setText("品牌");
        findViewById(R.id.layout_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });
        ptrview = (GeneralPTRView) findViewById(R.id.ptrview);
        vgEmpty = (EmptyLayout) findViewById(R.id.vg_empty);
        ptrview.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadPage(1);
            }

            @Override
            public void onPtrLoadMore() {
                loadPage(page + 1);
            }
        });
        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadPage(1);
            }

            @Override
            public void onReloadClick() {
                loadPage(1);
            }
        });
    }

    @Override
    public void initEvent() {
        brandAdapter = new StationBrandAdapter(this, brandList);
        ((GeneralListView) findViewById(R.id.lv)).setAdapter(brandAdapter);
        loadPage(1);
    }

    private void loadPage(int requestPage) {
        if (listPresenter == null) {
            listPresenter = new UniversalPresenter(new BrandListView(), ApiRequests.StationBrandListModel.class);
        }
        listPresenter.receiveData(requestPage);
    }

    private class BrandListView extends UniversalViewImpl {

        @Override
        public void showData(int requestPage, Object data) {
            showPage(requestPage, (List<StationBrandBean.DataBean>) data);
        }

        /**
         * Page 1 replaces the list and later pages append; an empty later page ends loading more.
         */
        public void showPage(int requestPage, List<StationBrandBean.DataBean> data) {
            if (isFinishing()) {
                return;
            }
            if (requestPage == 1) {
                brandList.clear();
            }
            brandList.addAll(data);
            page = requestPage;
            brandAdapter.notifyDataSetChanged();
            if (brandList.isEmpty()) {
                vgEmpty.showEmpty();
            } else {
                vgEmpty.hide();
            }
            if (requestPage > 1 && data.isEmpty()) {
                ptrview.refreshCompleteWithNoMoreData();
            } else {
                ptrview.refreshComplete();
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            if (isFinishing()) {
                return;
            }
            if (brandList.isEmpty()) {
                vgEmpty.showNetError();
            }
            ptrview.refreshComplete();
        }
    }
}
