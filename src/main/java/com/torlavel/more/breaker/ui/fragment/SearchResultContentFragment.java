/*
 * Shows the article results for one search keyword as a paged list with pull-to-refresh and
 * load-more. initEvent sets up the list, refresh and empty-state listeners and starts the first
 * load. Each load goes through loadData, which passes the shared page counter and the keyword in
 * mContent to one presenter made on first use. Results come back to the inner ContentDataView,
 * which replaces or extends the articles list that the adapter reads, then updates the empty view
 * and ends the refresh. A KeywordEvent resets paging and reloads with the new keyword.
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
import com.torlavel.more.breaker.adapter.ArticleListAdapter;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.event.KeywordEvent;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultContentFragment extends BaseMainFragment {

    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    private ArticleListAdapter adapter;
    /**
     * The adapter is built over this same list object, so the list is changed in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    private List<BaseArticleBean> articles = new ArrayList<>();

    private UniversalPresenter presenter;
    /**
     * Page of the current request, starting at 1. Refresh, empty-view clicks and keyword changes
     * set it back to 1, load-more raises it, and a failed later page lowers it again.
     */
    private int page = 1;

    public static BaseMainFragment newInstance(String content) {
        SearchResultContentFragment fragment = new SearchResultContentFragment();
        // The keyword is kept in mContent, which every request reads, and also in the arguments
        // bundle under the key "BaseFragment".
        fragment.mContent = content;
        Bundle args = new Bundle();
        args.putString("BaseFragment", content);
        fragment.setArguments(args);
        MyLog.d("创建fragment " + fragment.mContent);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        // The guard stops a second call from registering the same subscriber twice, which EventBus
        // rejects with an exception; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout
                        .fragment_search_result_divider1,
                null, false);
        return view;
    }

    @Override
    public void initEvent() {
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(0x06);
            }
        });
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView
                .OnPtrListener() {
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
        adapter = new ArticleListAdapter(((BaseActivity) getActivity()), articles);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventTracker.getInstance().trackTypeKeywordId(getActivity(), "文章", mContent, articles.get(position).getId() + "", articles.get
                        (position).getTitle());
                Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                intent.putExtra("id", articles.get(position).getId() + "");
                intent.putExtra("title", articles.get(position).getTitle());
                intent.putExtra("type", 101);
                startActivity(intent);
            }
        });
        // The first load uses page 1 and whatever keyword newInstance or an earlier KeywordEvent
        // left in mContent.
        loadData();
    }

    private void loadData() {
        // One presenter is made and then reused, so refreshes and later pages all report to the
        // same ContentDataView.
        if (presenter == null) {
            presenter = new UniversalPresenter(new ContentDataView(), SearchApi
                    .ArticleSearchModel.class);
        }
        presenter.receiveData(page, mContent);
    }

    private void loadMore() {
        // With nothing loaded there is no next page to ask for, so only the load-more indicator is
        // stopped and page stays unchanged.
        if (articles.size() == 0) {
            ptrView.refreshComplete();
            return;
        }
        // Example: after page 1 returned 20 articles, page becomes 2 and loadData asks for page 2
        // with the same keyword.
        page++;
        loadData();
    }

    private void updateEmptyState() {
        // vgEmpty is null once the views are unbound, so late results or errors do nothing here.
        if (vgEmpty == null)
            return;
        if (articles.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_search, UIUtils.getString(R.string.empty_search));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null)
            return;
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
    public void onMainThread(KeywordEvent aimEvent) {
        page = 1;
        mContent = aimEvent.getKeyword();
        // Before initEvent has run, the adapter and listeners are not set up yet, so only the
        // keyword and page change here and the first load picks them up.
        if (hasInitEvent()) {
            loadData();
        }
    }

    private class ContentDataView extends UniversalViewImpl {
        @Override
        public void showData(int type, Object object) {
            // The type argument is used as the page index of the result, and the object is cast to
            // an article list without a check.
            onDataReceived(type, (List<BaseArticleBean>) object);
        }

        public void onDataReceived(int pageIndex, List<BaseArticleBean> articleBeans) {
            super.showData(pageIndex, articleBeans);
            // Results that arrive after the activity is gone, or after the views are unbound, are
            // dropped, though the base showData above has already run.
            if (getActivity() == null || getActivity().isFinishing() || ptrView == null)
                return;
            // A null list means no data. Page 1 empties the list and shows the empty view; a later
            // page, while articles are already shown, ends load-more in the no-more-data state.
            if (articleBeans == null) {
                if (pageIndex > 1 && articles.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
                if (pageIndex == 1) {
                    articles.clear();
                }
                adapter.notifyDataSetChanged();
                updateEmptyState();
                return;
            }
            if (pageIndex == 1) {
                articles.clear();
            }
            articles.addAll(articleBeans);
            adapter.notifyDataSetChanged();
            updateEmptyState();
            if (ptrView != null) {
                // Example: page 3 returns an empty list while 40 articles are shown, so load-more
                // ends with no more data; every other case just ends the refresh.
                if (pageIndex > 1 && articleBeans.size() == 0 && articles.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String errMsg) {
            super.showError(errMsg);
            // A failed later page is rolled back so the next load-more asks for it again. Only a
            // failed first page shows the net error view.
            if (page > 1) {
                page--;
            } else {
                showNetError();
            }
            if (ptrView != null)
                ptrView.refreshComplete();
        }
    }


}
