/*
 * Shows paged skill search results for the keyword held in mContent in a pull-to-refresh list.
 * loadData lazily builds one presenter whose SkillResultView callback receives each page. That
 * callback clears the shared skills list on page 1 or appends to it otherwise, then refreshes the
 * adapter, the empty view and the refresh spinner. Pull-to-refresh, empty-view taps and
 * KeywordEvent reset page to 1, load-more advances it, and a failed later page steps it back. The
 * fragment registers with EventBus when its view is built and unregisters in onDestroy.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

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
import com.torlavel.more.breaker.adapter.FixerRecommendAdapter;
import com.torlavel.more.breaker.bean.SearchSkillBean;
import com.torlavel.more.breaker.bean.search.SearchBean;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.event.KeywordEvent;
import com.torlavel.more.breaker.ui.account.FixerDetailActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultSkillFragment extends BaseMainFragment {
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    private UniversalPresenter presenter;
    /**
     * The adapter is built over this same list object, so it is only cleared and appended in
     * place; replacing the list would leave the adapter showing the old one.
     */
    private List<SearchBean.DataBean.SkillBean> skills = new ArrayList<>();
    private FixerRecommendAdapter skillAdapter;
    /**
     * Page to request next, starting at 1; page 1 replaces the list and any higher page appends to
     * it.
     */
    private int page = 1;

    /**
     * The keyword is kept both in mContent and in the arguments under the key "BaseFragment".
     */
    public static BaseMainFragment newInstance(String content) {
        SearchResultSkillFragment fragment = new SearchResultSkillFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }


    @Override
    public View getSuccessfulView() {
        // The view can be built more than once, and EventBus rejects registering a subscriber that
        // is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_result_divider1, null, false);
        return view;
    }

    @Override
    public void initEvent() {
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        // BOTH turns on pull-to-refresh and load-more; refresh restarts from page 1.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();
            }
        });
        // The empty layout starts in its loading state until the first result or error arrives.
        vgEmpty.load();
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
        // The adapter must be set before loadData so the first result has an adapter to notify.
        skillAdapter = new FixerRecommendAdapter((BaseActivity) getActivity(), skills);
        lv.setAdapter(skillAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes skills directly; the item's token is sent as the
                // "sid" extra to the detail screen.
                UmengEventTracker.getInstance().trackTypeKeywordId(getActivity(), "技师", mContent, skills.get(position).getToken(), skills.get(position).getName());
                Intent intent = new Intent(getActivity(), FixerDetailActivity.class);
                intent.putExtra("sid", skills.get(position).getToken());
                intent.putExtra("from", "检索结果");
                startActivity(intent);
            }
        });
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The presenter and its callback are created on the first load and reused for every later
        // page and keyword.
        if (null == presenter) {
            presenter = new UniversalPresenter(new SkillResultView(), SearchApi.SkillSearchModel.class);
        }
        presenter.receiveData(page, mContent);
    }

    /**
     * 加载更多的数据
     */
    private void loadMore() {
        // With no results there is nothing to page past, so only the spinner stops and page stays
        // as it is; with 10 items on page 2, page becomes 3 and that page is requested.
        if (skills.size() == 0) {
            ptrView.refreshComplete();
        } else {
            page++;
            loadData();
        }
    }


    /**
     * 更新空视图状态
     */
    private void updateEmptyState() {
        // vgEmpty is null after unbind, so a late result or error does nothing here.
        if (null == vgEmpty) return;
        if (skills.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_search, UIUtils.getString(R.string.empty_search));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (null == vgEmpty) return;
        vgEmpty.showNetError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMainThread(KeywordEvent keywordEvent) {
        // A new keyword restarts at page 1; before initEvent has run only mContent changes, and
        // initEvent's own loadData then uses it.
        page = 1;
        mContent = keywordEvent.getKeyword();
        if (hasInitEvent()) {
            loadData();
        }
    }

    private class SkillResultView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object o) {
            // The presenter hands over the result as a plain Object, cast here to the list it
            // holds.
            List<SearchSkillBean.DataBean.ListBean> data = (List<SearchSkillBean.DataBean.ListBean>) o;
            onSkillsLoaded(page, data);
        }

        public void onSkillsLoaded(int page, List<SearchSkillBean.DataBean.ListBean> data) {
            // A result arriving after the activity is gone or finishing is dropped, leaving the
            // list and page untouched.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // With 10 items shown, a page 2 result of 10 gives 20, while a page 1 result replaces
            // them all.
            if (page == 1) {
                skills.clear();
            }
            skills.addAll(data);
            if (skillAdapter != null) {
                skillAdapter.notifyDataSetChanged();
            }
            // Only a fresh first page scrolls back to the top, so appending later pages keeps the
            // user's position.
            if (null != lv && skills.size() > 0 && page == 1) {
                lv.smoothScrollToPosition(0);
            }
            updateEmptyState();
            if (ptrView != null) {
                if (page > 1 && data.size() == 0 && skills.size() > 0) {
                    ptrView.refreshComplete();
                } else {
                    ptrView.refreshComplete();
                }
            }

        }

        @Override
        public void showError(String error) {
            super.showError(error);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // This reads the fragment's page field, not a page argument; a page 1 failure shows
            // the network error view, and a page 3 failure sets page to 2 so the next load-more
            // asks for page 3 again.
            if (page == 1) {
                SearchResultSkillFragment.this.showNetError();
            }
            if (page > 1) {
                page--;
            }
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }
}
