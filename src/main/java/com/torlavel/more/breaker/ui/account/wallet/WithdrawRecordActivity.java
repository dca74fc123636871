/*
 * Shows the user's withdrawal history in a pull-to-refresh list with an empty or error
 * placeholder. One lazily built presenter fetches the records for the first load, for placeholder
 * retries and for refreshes. Its view callback refills a list shared with the adapter, in place.
 * The back arrow finishes the screen.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.WithdrawRecordAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.TixianListBean;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包-提现记录
 */
public class WithdrawRecordActivity extends BaseAppGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;

    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;
    @Bind(R.id.lv)
    GeneralListView lv;

    /**
     * Shared with the adapter, so loads clear and refill this list instead of replacing it.
     */
    private List<TixianListBean.DataBean> records = new ArrayList<>();
    private WithdrawRecordAdapter adapter;

    @Override
    public void initView() {
        setContentView( R.layout.activity_tixian_record );
    }

    private UniversalPresenter recordPresenter;

    @Override
    public void init() {
        layoutTitle.setText( "提现记录" );

        vgEmpty.load();
        vgEmpty.setListener( new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadRecords();
            }

            @Override
            public void onReloadClick() {
                loadRecords();
            }
        } );
        // Refresh only. Load-more does nothing since every load requests flag 1 and replaces the
        // list.
        ptrview.setOnPtrListener( GeneralPTRView.PTRTYPE.REFRESH_ONLY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadRecords();
            }

            @Override
            public void onPtrLoadMore() {
            }
        } );
    }

    @Override
    public void initEvent() {
        adapter = new WithdrawRecordAdapter( this, records );
        lv.setAdapter( adapter );
        loadRecords();
    }

    private void loadRecords() {
        // Built once and reused for every later load.
        if (recordPresenter == null) {
            recordPresenter = new UniversalPresenter( new RecordListView(), ApiService.WithdrawList.class );
        }
        recordPresenter.receiveData( 1 );
    }

    private void updateEmptyState() {
        if (vgEmpty == null) {
            return;
        }
        // Unlike the withdraw screen, no separate section is hidden here; only the placeholder
        // toggles.
        if (records.size() == 0) {
            vgEmpty.showEmpty();
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null) {
            return;
        }
        vgEmpty.showNetError();
    }

    private class RecordListView extends UniversalViewImpl<List<TixianListBean.DataBean>> {
        @Override
        public void showData(int flag, List<TixianListBean.DataBean> item) {
            onRecordsLoaded( flag, item );
        }

        /**
         * Ignored once the activity is finishing. Otherwise the list is refilled, the adapter
         * notified, the placeholder updated and any pull-to-refresh ended.
         */
        public void onRecordsLoaded(int flag, List<TixianListBean.DataBean> data) {
            if (isFinishing()) {
                return;
            }
            records.clear();
            records.addAll( data );
            adapter.notifyDataSetChanged();
            updateEmptyState();
            if (ptrview != null) {
                ptrview.refreshComplete();
            }
        }

        @Override
        public void showError(String flag) {
            // After the base handling, a live screen shows the network error placeholder and stops
            // the refresh indicator so it does not keep spinning.
            super.showError( flag );
            if (isFinishing()) {
                return;
            }
            WithdrawRecordActivity.this.showNetError();
            if (ptrview != null) {
                ptrview.refreshComplete();
            }
        }
    }

    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }
}
