/*
 * Shows the traffic violation results for one plate. initEvent reads the extras chepai, fadongji,
 * chejia and city, shows the plate through a masking transformation, and calls loadData. loadData
 * asks a UniversalPresenter for page 1. The presenter reports back through ResultCallbackView.
 * handleSearchResult merges rows into the violations list that the adapter shares, recomputes the
 * count, points and fine totals, switches between the list and the no-violation panel, and ends
 * the refresh. Pull-to-refresh and both empty-view actions rerun the same page-1 query.
 */
package com.torlavel.more.breaker.ui.weche;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.pritetra.lib_base.base_widght.ListenerAndTopScrollView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ViolationAdapter;
import com.torlavel.more.breaker.api.AppApi;
import com.torlavel.more.breaker.bean.WecheSearchBean;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.util.MaskTransformation;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

public class WecheResultActivity extends BaseAppGeneralActivity {


    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.tv_chepai)
    TextView tvChepai;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.scrollView)
    ListenerAndTopScrollView scrollView;
    @Bind(R.id.vg_ok)
    ViewGroup vgOk;

    @Override
    public void initView() {
        setContentView(R.layout.activity_weche_result);
    }

    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called, rather than the list being replaced.
     */
    private List<WecheSearchBean.ViolationsBean> violations = new ArrayList<>();
    private ViolationAdapter violationAdapter;

    private UniversalPresenter presenter;
    /**
     * These defaults are overwritten by getStringExtra in initEvent, which returns null when an
     * extra is absent.
     */
    private String plateNo = "";
    private String engineNo = "";
    private String chassisNo = "";
    private String cityName = "";

    @Override
    public void init() {
        scrollView.setOutSide(true);
        layoutTitle.setText("违章记录");
        vgEmpty.load();
        // Both the empty click and the reload click simply repeat the page-1 query.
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
        ptrview.setOnPtrListener(GeneralPTRView.PTRTYPE.REFRESH_ONLY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();
            }
        });

        violationAdapter = new ViolationAdapter(this, violations );
        lv.setAdapter(violationAdapter);


        Intent intent = getIntent();
        plateNo = intent.getStringExtra("chepai");
        engineNo = intent.getStringExtra("fadongji");
        chassisNo = intent.getStringExtra("chejia");
        cityName = intent.getStringExtra("city");
        tvChepai.setText(plateNo);
        // A TransformationMethod changes only what is drawn, so getText still returns the full
        // plate.
        tvChepai.setTransformationMethod(new MaskTransformation());
        loadData();

        UmengEventTracker.getInstance().trackWecheResult(this);
    }


    /**
     * The presenter is created once and reused on every refresh. Page is always 1, so each
     * response replaces the list.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new UniversalPresenter(new ResultCallbackView(), AppApi.ViolationSearchModel.class);
        }
        presenter.receiveData(1, plateNo,  engineNo,  chassisNo,  cityName);
    }
    private void updateEmptyState() {
        // Views are nulled on unbind, and a late response must not touch them.
        if (vgEmpty == null || vgOk == null) {
            return;
        }
        // vgEmpty is hidden in both cases because a response has arrived. vgOk is visible only
        // when the merged list is empty.
        if (violations.size() == 0) {
            vgEmpty.hide();
            vgOk.setVisibility(View.VISIBLE);
        } else {
            vgEmpty.hide();
            vgOk.setVisibility(View.GONE);
        }
    }

    private void loadMore() {

    }


    /**
     * 显示网络错误
     */
    @Override
    public void showNetError() {
        if (vgEmpty == null) {
            return;
        } else {
            vgEmpty.showNetError();
        }
    }


    /**
     * The inner class reaches the activity's fields directly; the presenter hands every response
     * to an instance of it.
     */
    private class ResultCallbackView extends UniversalViewImpl {


        @Override
        public void showData(int page, Object data) {
            handleSearchResult(page, (WecheSearchBean) data);
        }

        /**
         * 处理违章查询结果
         *
         * @param page     当前页
         * @param bean 返回的数据实体
         */
        public void handleSearchResult(int page, WecheSearchBean bean) {
            // A response for a finishing activity is dropped so that views being torn down are not
            // updated.
            if (WecheResultActivity.this.isFinishing()) {
                return;
            }
            List<WecheSearchBean.ViolationsBean> violations = bean.getViolations();
            // A null list is treated as empty, so a page-1 response still clears stale rows.
            if (violations == null) {
                violations = new ArrayList<>();
            }
            // Page 1 replaces the rows and later pages append. For example, 3 rows followed by a
            // refresh that returns 2 rows leaves 2.
            if (page == 1) {
                WecheResultActivity.this.violations.clear();
            }
            WecheResultActivity.this.violations.addAll(violations);

            int num = 0;
            int score = 0;
            int money = 0;
            // The totals cover the whole merged list, and negative values are skipped. Points of
            // 3, -1 and 6 give a score of 9 across 3 violations.
            for (WecheSearchBean.ViolationsBean query : WecheResultActivity.this.violations) {
                // Each row is stamped with the queried plate, since the response rows are tagged
                // here with plateNo.
                query.setChepai(plateNo);
                num += 1;
                if (query.getPoint() >= 0) {
                    score += query.getPoint();
                }
                if (query.getFine() >= 0) {
                    money += query.getFine();
                }
            }
            violationAdapter.notifyDataSetChanged();

            updateEmptyState();
            tvNum.setText(""+ num);
            tvScore.setText(""+ score);
            tvMoney.setText(""+ money);

            // 结束刷新状态
            if (ptrview != null) {
                // Here violations is the page just received. No-more-data is signalled only when a
                // later page comes back empty while earlier rows exist; for the page-1 requests
                // made here it is always a plain refreshComplete.
                if (page > 1 && violations.size() == 0 && WecheResultActivity.this.violations.size() > 0) {
                    ptrview.refreshCompleteWithNoMoreData();
                } else {
                    ptrview.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String content) {
            if (WecheResultActivity.this.isFinishing()) {
                return;
            }
            // Empty content, the no-network, timeout, network, parse and no-data messages get the
            // base handling plus the network error layout. Any other message from the server is
            // shown as custom empty-layout text.
            if (StringUtils.isEmpty(content) || content.equals(UIUtils.getString(R.string.noNet)) || content.equals(UIUtils.getString(R.string.errorTimeOut)) || content.equals(UIUtils.getString(R.string.neterror)) || content.equals(UIUtils.getString(R.string.errorEcodeErrorGson)) || content.equals(UIUtils.getString(R.string.noData))) {
                super.showError(content);
                // 内容区域错误处理
                WecheResultActivity.this.showNetError();
            } else if (vgEmpty != null) {
                vgEmpty.showCustom(R.drawable.vdo_empty, content);
            }

            // The refresh spinner is stopped after either branch, so a failed pull never stays
            // stuck.
            if (ptrview != null) {
                ptrview.refreshComplete();
            }
        }
    }


    /**
     * Bound to the title's back arrow; it closes the screen with the base class's exit animation.
     */
    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }
}
