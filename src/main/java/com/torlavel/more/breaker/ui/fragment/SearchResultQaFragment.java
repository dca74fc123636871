/*
 * Shows question-and-answer search results for a keyword as a paged list with pull-to-refresh and
 * load-more, built the same way as the article results fragment. initEvent sets up the listeners
 * and adapter and starts the first load. loadData passes the shared page and the keyword in
 * mContent to one presenter made on first use, and its results reach QaDataView. QaDataView
 * replaces or extends the questions list that the adapter reads, resets the adapter's expand
 * states and scrolls to the top on a first page, and updates the empty view. A KeywordEvent resets
 * paging to 1 and reloads with the new keyword.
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
import com.torlavel.more.breaker.adapter.QuestionAdapter;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.SearchQaBean;
import com.torlavel.more.breaker.event.KeywordEvent;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultQaFragment extends BaseMainFragment {

    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    private QuestionAdapter adapter;
    /**
     * The same list object is handed to the adapter, so rows change in place and show after
     * notifyDataSetChanged.
     */
    private List<BaseQuestionBean> questions = new ArrayList<>();

    private UniversalPresenter presenter;
    /**
     * Page of the current request: it is set back to 1 on refresh, empty-view clicks and keyword
     * changes, raised by load-more, and lowered when a later page fails.
     */
    private int page = 1;

    public static BaseMainFragment newInstance(String content) {
        SearchResultQaFragment fragment = new SearchResultQaFragment();
        fragment.mContent = content;
        Bundle args = new Bundle();
        args.putString("BaseFragment", content);
        fragment.setArguments(args);
        MyLog.d("创建fragment " + fragment.mContent);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        // The isRegistered guard prevents a double registration if this view is built again;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout
                        .fragment_search_result_divider10,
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
        adapter = new QuestionAdapter(((BaseActivity) getActivity()), questions,0);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A question row opens OrderDetailActivity with the row's number, car name and
                // question text, and the tracker gets the id as it is.
                UmengEventTracker.getInstance().trackTypeKeywordId(getActivity(), "问答", mContent, questions.get(position).getId(), questions.get
                        (position).getQuestion());
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("number", questions.get(position).getNumber());
                intent.putExtra("carName", questions.get(position).getCar_name());
                intent.putExtra("question", questions.get(position).getQuestion());
                startActivity(intent);
            }
        });
        loadData();
    }

    private void loadData() {
        // Created once and reused, so every page and refresh reports to the same QaDataView.
        if (presenter == null) {
            presenter = new UniversalPresenter(new QaDataView(), SearchApi
                    .QaSearchModel.class);
        }
        presenter.receiveData(page, mContent);
    }

    private void loadMore() {
        // An empty list has no next page, so load-more only stops the indicator and leaves page
        // unchanged.
        if (questions.size() == 0) {
            ptrView.refreshComplete();
            return;
        }
        // Example: with page 1 shown, page becomes 2 and page 2 is requested for the same keyword.
        page++;
        loadData();
    }

    private void updateEmptyState() {
        if (vgEmpty == null) {
            return;
        }
        if (questions.size() == 0) {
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
        // Before initEvent there is no adapter or listener setup, so only page and keyword are
        // stored for the first load.
        if (hasInitEvent()) {
            loadData();
        }
    }

    private class QaDataView extends UniversalViewImpl {
        @Override
        public void showData(int type, Object object) {
            // The type argument is used as the page index, and the object is cast to the result
            // row list without a check.
            onDataReceived(type, (List<SearchQaBean.DataBean.ListBean>) object);
        }

        public void onDataReceived(int pageIndex, List<SearchQaBean.DataBean.ListBean> questionBeans) {
            // Only a missing or finishing activity stops handling here; lv, adapter and ptrView
            // are checked one by one further down.
            if (getActivity() == null || getActivity().isFinishing())
                return;
            // A first page clears the rows and the state the adapter keeps for expanded rows
            // together, so both start fresh.
            if (pageIndex == 1) {
                questions.clear();
                if (adapter != null) {
                    adapter.clearExpandStates();
                }
            }
            adapter.loadLocalData(true);
            questions.addAll(questionBeans);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Only a first page that has rows scrolls back to the top; appended pages keep the
            // scroll position.
            if (lv != null && questions.size() > 0 && pageIndex == 1) {
                lv.smoothScrollToPosition(0);
            }
            updateEmptyState();
            if (ptrView != null) {
                if (pageIndex > 1 && questionBeans.size() == 0 && questions.size() > 0) {
                    ptrView.refreshComplete();
                } else {
                    ptrView.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String errMsg) {
            super.showError(errMsg);
            if (getActivity() == null || getActivity().isFinishing())
                return;
            // The page == 1 test comes before the decrement, so a failed page 2 drops page to 1
            // without showing the net error view. A failed page 3 leaves page at 2, and the next
            // load-more asks for page 3 again.
            if (page == 1) {
                showNetError();
            }
            if (page > 1) {
                page--;
            }
            if (ptrView != null)
                ptrView.refreshComplete();
        }
    }


}
