/*
 * Shows saved or viewed questions in a pull-to-refresh list. According to mContent, loadData picks
 * the server collection, the local question cache for guests, or browse records, and QaDataView
 * writes each result into items page by page. page is set to 1 on refresh, raised by loadMore and
 * lowered after a failed request. Tapping a question opens its order detail screen, a
 * ScrollToTopEvent scrolls to the top, and a LabelEvent marks the question whose number matches as
 * evaluated.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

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
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.QuestionAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.QuestionAllBean;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.event.ScrollToTopEvent;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionQaFragment extends BaseMainFragment {


    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;


    private List<BaseQuestionBean> items = new ArrayList<>();
    private QuestionAdapter adapter;
    private int page = 1;
    private UniversalPresenter presenter;
    private UniversalPresenter unusedPresenter;

    /**
     * content is stored in mContent and in the arguments bundle under "BaseFragment"; only
     * "collection" or "lookHistory" make loadData fetch anything.
     */
    public static BaseMainFragment newInstance(String content) {
        CollectionQaFragment fragment = new CollectionQaFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        // This reuses fragment_collection_case, which supplies the lv, ptrview and vg_empty ids
        // the binder requires.
        return UIUtils.inflate(R.layout.fragment_collection_case);
    }


    @Override
    public void initEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                CollectionQaFragment.this.show(6);
            }
        });
        loadData();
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

        // Each tapped question is tracked, then opens OrderDetailActivity with its number, car
        // name and question text; position indexes items directly.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventTracker.getInstance().trackTypeIdText(getActivity(), "问答", items.get(position).getId(), items.get(position).getQuestion());
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("number", items.get(position).getNumber());
                intent.putExtra("carName", items.get(position).getCar_name());
                intent.putExtra("question", items.get(position).getQuestion());
                startActivity(intent);
            }
        });

        adapter = new QuestionAdapter((BaseActivity) getActivity(), items, 0);
        lv.setAdapter(adapter);

        vgEmpty.load();
        // Tapping the empty view or its reload button both restart from page 1, like a pull-down
        // refresh.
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

    private void loadData() {
        MyLog.e("mContent:" + mContent);
        if (mContent.equals("collection")) {
            if (UserUtil.isLogin()) {
                // A new presenter and QaDataView are built on every call, in both server branches.
                presenter = new UniversalPresenter(new QaDataView(), ApiRequests.CollectionModel.class);
                presenter.receiveData(page, "1");
            } else {

                // Guests get the local question cache. page is not passed, so refresh and
                // load-more both replace items with the whole cached list.
                LocalCacheUtil.getInstance().loadQuestions(true, new LocalCacheUtil.ListLoadCallback<BaseQuestionBean>() {
                    @Override
                    public void onList(List<BaseQuestionBean> list) {
                        // The views are not touched if the cache answers after the activity is
                        // gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        ptrView.refreshComplete();
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                        refreshEmptyState();
                    }

                    @Override
                    public void onItem(BaseQuestionBean baseQuestionBean) {

                    }

                    @Override
                    public void onDone() {

                    }
                });
            }
        } else if (mContent.equals("lookHistory")) {
            presenter = new UniversalPresenter(new QaDataView(), ApiService.BrowseRecords.class);
            presenter.receiveData(page, "2");
        }

    }

    private void loadMore() {
        // page is raised before the request, even when the list is empty, and QaDataView.showError
        // lowers it again if the request fails.
        page++;
        loadData();

    }

    private void refreshEmptyState() {
        if (vgEmpty == null) {
            return;
        }
        // lookHistory gets the browsing empty message and every other content gets the collection
        // message; a non-empty list hides the layout.
        if (items.size() == 0) {
            if (mContent.equals("lookHistory")) {
                vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));
            } else {
                vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_collection));
            }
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


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent so the fragment stops receiving events after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe
    public void onMainThread(ScrollToTopEvent event) {
        lv.smoothScrollToPosition(0);
    }

    @Subscribe
    public void onMainThread(LabelEvent event) {
        String msg = event.getLabel();
        // Empty labels are ignored. For a label "A100", the first question whose number equals
        // "A100" gets is_evaluate "1" and the loop stops; every number checked before a match must
        // be non-null. The adapter is refreshed even when nothing matches.
        if (StringUtils.isNotEmpty(msg)) {
            for (BaseQuestionBean questionList : items) {
                if (questionList.getNumber().equals(msg)) {
                    questionList.setIs_evaluate("1");
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


/**
 * This is the presenter's callback object for question results: it casts each result to
 * QuestionAllBean.DataBeanX and shares items, adapter and page with the fragment.
 */
private class QaDataView extends UniversalViewImpl {

    @Override
    public void showData(int page, Object data) {
        showResult(page, (QuestionAllBean.DataBeanX) data);
    }

    public void showResult(int page, QuestionAllBean.DataBeanX data) {
        super.showData(page, data);
        // All view work is skipped if the activity is gone or the views have been unbound.
        if (getActivity() == null || getActivity().isFinishing() || ptrView == null) {
            return;
        }
        // A null result always ends with a plain refreshComplete, never the no-more-data state; on
        // page 1 it also clears the list so the empty layout shows.
        if (data == null) {
            ptrView.refreshComplete();
            if (page == 1) {
                items.clear();
            }
            refreshEmptyState();
            adapter.notifyDataSetChanged();
            return;
        }
        if (page == 1) {
            items.clear();

        }
        adapter.loadLocalData(true);
        // data.getData() must not be null. Page 1 replaces the list and later pages append.
        items.addAll(data.getData());
        adapter.notifyDataSetChanged();

        refreshEmptyState();
        if (ptrView != null) {
            // For example, page 2 returning 0 rows while 15 are shown sets no-more-data; page 1
            // returning 0 rows just completes.
            if (page > 1 && data.getData().size() == 0 && items.size() > 0) {
                ptrView.refreshCompleteWithNoMoreData();
            } else {
                ptrView.refreshComplete();
            }
        }
    }


    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // This page is the fragment's field, since showError gets no page argument; page 1 is
        // never lowered.
        if (page > 1) {
            page--;
        }
        showNetError();
        if (ptrView != null) {
            ptrView.refreshComplete();
        }
    }
}
}
