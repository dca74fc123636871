/*
 * Shows a paged list of car entries with pull to refresh, load more and an empty or network-error
 * panel. An iv_fabu button opens ChooseCarThemeActivity for a logged-in user and LoginActivity for
 * anyone else. initEvent registers with EventBus, wires the listeners, builds the adapter over the
 * shared cars list and requests page 1. Each loadData builds a new presenter whose
 * ChooseCarListView callback clears cars on page 1, appends on later pages and updates the panel.
 * A ScrollToTopEvent scrolls the list to its top, and onDestroy unregisters from EventBus.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ChooseCarAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.ChooseCarBean;
import com.torlavel.more.breaker.event.ScrollToTopEvent;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;
import com.torlavel.more.breaker.ui.ChooseCarThemeActivity;
import com.torlavel.more.breaker.ui.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>寻车</p>
 */

public class ChooseCarListFragment extends BaseMainFragment {

    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.iv_fabu)
    ImageView iv_fabu;


    private ChooseCarAdapter carListAdapter;
    private UniversalPresenter listPresenter;//请求寻车列表
    private UniversalPresenter secondPresenter;
    /**
     * The adapter and the item click handler read this same list, and ChooseCarListView clears it
     * and appends to it in place.
     */
    private List<ChooseCarBean.DataBean.ListBean> cars = new ArrayList<>();

    private int pageIndex = 1;   //默认加载的页数

    /**
     * 创建实例对象，以及传递数组
     */
    public static BaseMainFragment newInstance(String content) {
        ChooseCarListFragment fragment = new ChooseCarListFragment();
        fragment.mContent = content;
        Bundle args = new Bundle();
        args.putString("BaseFragment", content);
        fragment.setArguments(args);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_collection_case);
    }

    @Override
    public void initEvent() {
        // The isRegistered check stops a repeated initEvent from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        loadData();
        iv_fabu.setVisibility(View.VISIBLE);//去发布需求
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The id is turned into a string by appending an empty string, and the fixed type
                // 102 is passed along with the title.
                Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                intent.putExtra("id", cars.get(position).getId() + "");
                intent.putExtra("title", cars.get(position).getTitle());
                intent.putExtra("type", 102);
                startActivity(intent);
            }

        });
        // Because the adapter holds the cars list, each later clear or addAll only needs a
        // notifyDataSetChanged to show up.
        carListAdapter = new ChooseCarAdapter((BaseActivity) getActivity(),cars,0);
        lv.setAdapter(carListAdapter);

        // The panel starts in its loading state, and tapping it in either the empty or the error
        // state reloads from page 1.
        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {   //点击监听
            @Override
            public void onEmptyViewClick() {  //点击空白区域
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onReloadClick() {  //点击网络错误刷新按钮
                pageIndex = 1;
                loadData();
            }
        });

    }

    private void loadData() {
        // A new presenter and callback are built on every call, replacing the previous reference.
        // The request sends the page and the fixed second argument "1".
        listPresenter = new UniversalPresenter(new ChooseCarListView(), ApiRequests.ChooseCarModel.class);
        listPresenter.receiveData(pageIndex, "1");
    }

    private void loadMore() {
        // The page advances before the request and showError steps it back on failure.
        pageIndex++;
        loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the four bound fields, and the ptrView, vgEmpty and lv null
        // checks in the callbacks cover results that arrive after this point.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_fabu)
    public void onViewClicked() {
        if (UserUtil.isLogin()) {
            startActivity(new Intent(getActivity(), ChooseCarThemeActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 寻车列表
     */
    private class ChooseCarListView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object data) {
            onCarsLoaded(page, (ChooseCarBean.DataBean) data);
        }

        public void onCarsLoaded(int page, ChooseCarBean.DataBean data) {
            // super.showData runs before the activity check, so the base view sees every result,
            // including ones dropped below.
            super.showData(page, data);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // With the views unbound there is nothing to update, so the result is dropped and cars
            // is left as it was.
            if (ptrView == null) {
                return;
            }
            // A null result still closes the pull view. On page 1 it empties the list so the empty
            // panel shows; on later pages the existing rows stay and pageIndex is not stepped
            // back.
            if (data == null) {
                ptrView.refreshComplete();
                if (page == 1) {
                    cars.clear();
                }
                refreshEmptyView();
                carListAdapter.notifyDataSetChanged();
                return;
            }
            if (page == 1) {
                cars.clear();
            }
            cars.addAll(data.getList());
            carListAdapter.notifyDataSetChanged();
            refreshEmptyView();  //刷新空布局
            if (ptrView != null) {
                // A later page that returns no items while rows already exist marks the end of the
                // data. Example: page 4 returns an empty list after 30 rows, so
                // refreshCompleteWithNoMoreData is called. Page 1 or a non-empty page closes the
                // pull view normally.
                if (page > 1 && data.getList().size() == 0 && cars.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String error) {
            // The net-error panel is shown for any failed page, including later ones. pageIndex
            // steps back first, so the next load more retries the same page.
            super.showError(error);
            if (pageIndex > 1) {
                pageIndex--;
            }
            ChooseCarListFragment.this.showNetError();
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }

    private void refreshEmptyView() {
        if (vgEmpty == null) {
            return;
        }
        if (cars.size() == 0) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {   //网络错误
        if (vgEmpty == null) {
            return;
        }
        vgEmpty.showNetError();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Scrolls the list back to its first row on a ScrollToTopEvent; the null check skips this once
     * the views are unbound.
     */
    @Subscribe
    public void onMainThread(ScrollToTopEvent event) {
        if (lv != null) {
            lv.smoothScrollToPosition(0);
        }
    }
}
