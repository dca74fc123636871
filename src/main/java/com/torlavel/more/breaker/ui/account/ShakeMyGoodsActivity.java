/*
 * Shows a paged list of the prizes won in one activity, identified by the "id" intent extra, with
 * pull-to-refresh at both ends and an empty/error layout. initView sets the layout, init wires the
 * refresh and empty-view listeners, and initEvent reads the id, attaches the adapter over the
 * shared goods list and starts the first load. loadData hands the current page and id to a lazily
 * created presenter, which reports back to the inner PrizeDataView. That view replaces or appends
 * to goods by page and then updates the adapter, the empty state and the refresh footer. The page
 * counter is shared: pull-up raises it before loading, and a failed later page lowers it again.
 */
package com.torlavel.more.breaker.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ShakeGoodsAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.ShakeInfoBean;
import com.torlavel.more.breaker.bean.ShakeMyGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我获得的奖品列表
 */
public class ShakeMyGoodsActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<ShakeInfoBean> goods = new ArrayList<>();

    /**
     * 1-based page sent with each request; every refresh path resets it to 1, loadNextPage raises
     * it, and a failed later page lowers it.
     */
    private int page = 1;

    /**
     * Stays empty until initEvent reads the extra; while it is empty, loadData sends no request.
     */
    private String shakeId = ""; // 活动id

    private UniversalPresenter presenter;
    private ShakeGoodsAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shake_my_goods);
    }

    @Override
    public void init() {
        layoutTitle.setText("中奖记录");

        // BOTH enables pull-down refresh, which restarts at page 1, and pull-up loading of the
        // next page.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadNextPage();
            }
        });

        vgEmpty.load();
        // The empty-view tap and the reload button both restart from page 1, so a retry after a
        // first-page failure reloads the whole list.
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadData();
            }

            @Override
            public void onReloadClick() {
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void initEvent() {
        shakeId = getIntent().getStringExtra("id");

        // The adapter wraps goods itself, which is why renderGoods only changes that list and then
        // calls notifyDataSetChanged.
        adapter = new ShakeGoodsAdapter(this, goods);
        lv.setAdapter(adapter);

        loadData();
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // Without an activity id nothing is requested, so no result or error callback follows this
        // call.
        if (StringUtils.isEmpty(shakeId)) {
            return;
        }
        // The presenter is built on the first real load and reused after that; it reports to a
        // PrizeDataView and uses the MyShakeGoods service type.
        if (presenter == null) {
            presenter = new UniversalPresenter(new PrizeDataView(), ApiService.MyShakeGoods.class);
        }
        presenter.receiveData(page, shakeId);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // With nothing loaded yet there is no next page to ask for, so the pull-up is closed and
        // page stays unchanged.
        if (goods.size() == 0) {
            ptrView.refreshComplete();
            return;
        }
        // Advance before loading; showError undoes this if the request fails, e.g. a failing page
        // 3 sets page back to 2.
        this.page++;
        loadData();
    }

    /**
     * 接收奖品列表数据的视图
     */
    private class PrizeDataView extends UniversalViewImpl {

        @Override
        public void showData(int flag, Object mData) {
            // The flag is passed on as the page number, so renderGoods picks replace or append
            // from the flag, not from the activity's page field.
            renderGoods(flag, (List) mData);
        }

        /**
         * 刷新奖品列表
         */
        public void renderGoods(int page, List<ShakeMyGoodsBean.DataBeanX.DataBean> list) {
            // Results that arrive after the activity started finishing are dropped, so no views
            // are touched.
            if (ShakeMyGoodsActivity.this.isFinishing()) {
                return;
            }
            // Page 1 replaces the list and any later page appends to it: adding a page of 10 items
            // to 10 loaded gives 20.
            if (page == 1) {
                goods.clear();
            }
            goods.addAll(list);

            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            // Only a fresh first page scrolls back to the top; appended pages keep the current
            // position.
            if (null != lv && goods.size() > 0 && page == 1) {
                lv.smoothScrollToPosition(0);
            }

            refreshEmptyState();

            if (null != ptrView) {
                // An empty later page on a non-empty list means the end was reached, so the footer
                // shows no more data; any other outcome just ends the refresh.
                if (page > 1 && list.size() == 0 && goods.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            if (ShakeMyGoodsActivity.this.isFinishing()) {
                return;
            }
            // Here page is the activity's field: a failed first page shows the network-error
            // layout, while a failed later page keeps the loaded items and lowers the counter so
            // the next pull-up asks for the same page again.
            if (page == 1) {
                ShakeMyGoodsActivity.this.showNetError();
            }
            if (page > 1) {
                page--;
            }
            if (null != ptrView) {
                ptrView.refreshComplete();
            }
        }
    }

    /**
     * 刷新空白状态
     */
    private void refreshEmptyState() {
        if (vgEmpty == null) {
            return;
        }
        // An empty list shows the custom empty picture and message and turns the action button
        // into a shortcut that closes this screen.
        if (this.goods.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_beatcar, "还没有奖品呢，快去砸车吧~");
            TextView tvWarning = vgEmpty.getActionBtn();
            if (tvWarning != null) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText("去砸车");
                tvWarning.setTextColor(UIUtils.getColor(R.color.txt_color_e4441b));
                tvWarning.setBackgroundResource(R.drawable.bg_round5_solidtranslate_strokee4441b);
                tvWarning.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAndAnimation();
                    }
                });
            }
        } else {
            // Any loaded item hides the empty layout.
            vgEmpty.hide();
        }
    }

    /**
     * 展示网络错误
     */
    @Override
    public void showNetError() {
        // Leaves the screen unchanged when the empty layout is not bound.
        if (vgEmpty == null) {
            return;
        }
        vgEmpty.showNetError();
    }

    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }

}
