/*
 * One screen shows two lists, chosen by the "pbid" extra read in init. Without the extra it pages
 * through brands, and tapping a brand opens a new instance of this activity with that brand's id
 * and name. With the extra it pages through that brand's stations. Pull-to-refresh, the empty view
 * and its reload button all request page 1, while load-more requests page + 1. Requests go through
 * one lazily built UniversalPresenter. Results come back to BrandListView, which merges them into
 * the list matching pbid and updates the adapter, the empty view and the pull state.
 */
package com.torlavel.more.breaker.ui.jinbanshou;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.Station4SAdapter;
import com.torlavel.more.breaker.adapter.StationBrandAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.Station4SBean;
import com.torlavel.more.breaker.bean.StationBrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 金扳手品牌列表（网页跳转打开）：分页加载品牌，下拉刷新、上拉加载更多；点开一个品牌，
 * 同一界面带上品牌 id（"pbid"）列出该品牌的 4S 店
 */
public class StationBrandListActivity extends BaseGeneralActivity {

    private GeneralPTRView ptrview;
    private EmptyLayout vgEmpty;

    /**
     * Only the list matching pbid is ever filled. The adapter wraps that same list object, so rows
     * update by changing the list and calling notifyDataSetChanged.
     */
    private final List<StationBrandBean.DataBean> brandList = new ArrayList<>();
    private final List<Station4SBean.DataBean> stationList = new ArrayList<>();
    private BaseAdapter listAdapter;
    /**
     * 品牌 id：为空时列出品牌，否则列出该品牌的 4S 店
     */
    private String pbid;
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
        pbid = getIntent().getStringExtra("pbid");
        ((TextView) findViewById(R.id.layout_title)).setText(pbid == null ? "品牌" : getIntent().getStringExtra("name"));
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
        GeneralListView lv = (GeneralListView) findViewById(R.id.lv);
        // Relies on pbid having been read in init. The mode chosen here must agree with the model
        // class chosen in loadPage and the cast in showData; all three test pbid == null.
        if (pbid == null) {
            listAdapter = new StationBrandAdapter(this, brandList);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StationBrandBean.DataBean brand = brandList.get(position);
                    // Starting this same activity with "pbid" set opens the new instance in
                    // station mode, and the brand list stays underneath it.
                    startActivity(new Intent(StationBrandListActivity.this, StationBrandListActivity.class)
                            .putExtra("pbid", brand.getPbid()).putExtra("name", brand.getName()));
                }
            });
        } else {
            listAdapter = new Station4SAdapter(this, stationList);
        }
        lv.setAdapter(listAdapter);
        loadPage(1);
    }

    private void loadPage(int requestPage) {
        // Built on first use with the model for the current mode. pbid does not change after init,
        // so one presenter serves every later page.
        if (listPresenter == null) {
            listPresenter = new UniversalPresenter(new BrandListView(), pbid == null
                    ? ApiRequests.StationBrandListModel.class : ApiRequests.Station4SListModel.class);
        }
        listPresenter.receiveData(requestPage, pbid);
    }

    private class BrandListView extends UniversalViewImpl {

        @Override
        public void showData(int requestPage, Object data) {
            if (pbid == null) {
                // The unchecked casts rely on the model chosen in loadPage returning a list of the
                // matching bean type.
                showPage(brandList, requestPage, (List<StationBrandBean.DataBean>) data);
            } else {
                showPage(stationList, requestPage, (List<Station4SBean.DataBean>) data);
            }
        }

        /**
         * Page 1 replaces the list and later pages append; an empty later page ends loading more.
         */
        public <T> void showPage(List<T> list, int requestPage, List<T> data) {
            // A response that arrives after the activity starts finishing is dropped, so views
            // being torn down are not touched.
            if (isFinishing()) {
                return;
            }
            if (requestPage == 1) {
                list.clear();
            }
            list.addAll(data);
            // For example, after pages 1 and 2 a load-more asks for page 3, while a pull refresh
            // asks for page 1, clears the list and sets page back to 1.
            page = requestPage;
            listAdapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                vgEmpty.showEmpty();
            } else {
                vgEmpty.hide();
            }
            // Only an empty page after the first marks the end of the data. An empty first page
            // shows the empty view instead and leaves load-more enabled.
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
            // The network-error view only replaces an empty list. When rows are already shown they
            // stay, and only the pull indicator stops.
            if (listAdapter.isEmpty()) {
                vgEmpty.showNetError();
            }
            ptrview.refreshComplete();
        }
    }
}
