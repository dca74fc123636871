/*
 * Lists the user's complaints in a pull-to-refresh view and opens ComplaintDetailActivity with the
 * id of a tapped item. The whole list is fetched through a lazily created presenter: once from
 * initEvent, again on pull-to-refresh, and again on either tap of the empty layout. Each result
 * replaces the contents of complaintList in place, redraws the adapter, and then switches between
 * the empty layout and the list. Both success and error end the refresh animation. showList relies
 * on complaintAdapter, which initEvent creates before its first loadList call.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ComplaintListAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.ComplaintListBean;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

public class ComplaintListActivity extends BaseGeneralActivity {


    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;

    private List<ComplaintListBean.DataBean> complaintList = new ArrayList<>();
    private ComplaintListAdapter complaintAdapter;

    private UniversalPresenter actionPresenter;
    private UniversalPresenter listPresenter;
    private Dialog loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_complaint_list);
    }

    @Override
    public void init() {

        layoutTitle.setText("投诉记录");

        // Refresh-only mode, so the load-more callback below stays empty.
        ptrview.setOnPtrListener(GeneralPTRView.PTRTYPE.REFRESH_ONLY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadList();
            }

            @Override
            public void onPtrLoadMore() {

            }
        });


        vgEmpty.load();
        // Both the empty-view tap and the reload tap refetch the full list.
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadList();
            }

            @Override
            public void onReloadClick() {
                loadList();
            }
        });

    }

    @Override
    public void initEvent() {

        complaintAdapter = new ComplaintListAdapter(this, complaintList);
        lv.setAdapter(complaintAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes complaintList directly, which is the same list the adapter
                // displays.
                UmengEventTracker.getInstance().trackComplaintItemClick(ComplaintListActivity.this, complaintList.get(position).getId());
                Intent intent = new Intent(ComplaintListActivity.this, ComplaintDetailActivity.class);
                intent.putExtra("id", complaintList.get(position).getId());
                startActivity(intent);
            }
        });

        loadList();
    }


    /**
     * The presenter is built on the first call and reused for every later reload, using request
     * code 1 and no other arguments.
     */
    private void loadList() {
        if (listPresenter == null) {
            listPresenter = new UniversalPresenter(
                    new ComplaintListView(), ApiService.ComplaintList.class);
        }

        listPresenter.receiveData(1);
    }

    private class ComplaintListView extends UniversalViewImpl {

        @Override
        public void showData(int requestCode, Object data) {
            // The payload is cast to a raw List, so its element type is not checked here.
            showList(requestCode, (List) data);
        }

        public void showList(int request, List<ComplaintListBean.DataBean> data) {
            if (isFinishing()) {
                return;
            }


            // Clearing and refilling keeps the adapter's list instance, so notifyDataSetChanged is
            // enough to show the new data.
            complaintList.clear();
            complaintList.addAll(data);
            complaintAdapter.notifyDataSetChanged();
            updateEmptyState();

            // refreshComplete runs after every result, success or error, so the pull-to-refresh
            // indicator is released either way.
            if (ptrview != null){
                ptrview.refreshComplete();
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            if (isFinishing())
                return;
            ComplaintListActivity.this.showNetError();
            if (ptrview != null){
                ptrview.refreshComplete();
            }

        }
    }


    /**
     * An empty list shows the custom empty image and text and makes the right title view
     * INVISIBLE, keeping its space in the layout. A non-empty list hides the empty layout and
     * shows the right title view.
     */
    private void updateEmptyState() {
        if (vgEmpty == null)
            return;
        if (complaintList.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_complain, UIUtils.getString(R.string.empty_complaint));
            if (layoutTitleRight != null)
                layoutTitleRight.setVisibility(View.INVISIBLE);
        } else {
            vgEmpty.hide();
            if (layoutTitleRight != null)
                layoutTitleRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network errors are shown inside the empty layout, and this is skipped if that view is not
     * bound.
     */
    @Override
    public void showNetError() {
        if (vgEmpty == null)
            return;
        vgEmpty.showNetError();
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onViewClicked(View view) {
        // Only the back arrow has a case here; a tap on the right title view reaches this method
        // but matches nothing.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }
}
