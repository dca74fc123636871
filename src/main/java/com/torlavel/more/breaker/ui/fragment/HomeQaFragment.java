/*
 * Shows one category's questions as a pull-to-refresh list that loads page by page for the
 * category held in mContent. initEvent wires the list, adapter, refresh control and empty view.
 * Every load goes through loadPage, which builds a new presenter for the current page, and
 * QaDataView receives the result and either replaces the list (page 1) or appends to it. The page
 * counter is shared by refresh, load-more, the retry buttons and bus events, and it is stepped
 * back when a later page fails. EventBus messages also mark a question as rated, load the next
 * page or scroll the list to its top.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.pritetra.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.QuestionAdapter2;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.MainHomeBean;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.event.ListLoadedEvent;
import com.torlavel.more.breaker.event.NameEvent;
import com.torlavel.more.breaker.event.RefreshEvent;
import com.torlavel.more.breaker.event.ScrollTopEvent;
import com.torlavel.more.breaker.event.SmoothScrollTopEvent;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：主界面问答
 */
public class HomeQaFragment extends BaseMainFragment {

    /**
     * These stay null until the view binder fills them, which is why the empty view, refresh
     * control and list are null-checked in several callbacks.
     */
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    /**
     * The adapter is given this same list in initEvent, and the list is never reassigned. It is
     * cleared and filled in place, and the adapter shows the changes after notifyDataSetChanged.
     */
    private List<BaseQuestionBean> questions = new ArrayList<>();
    /**
     * Next page number to request, starting at 1. Every refresh path sets it back to 1,
     * loadNextPage raises it, and showError lowers it again when a later page fails.
     */
    private int page = 1;
    private QuestionAdapter2 adapter;
    private UniversalPresenter listPresenter;
    private UniversalPresenter sparePresenter;

    /**
     * Stores the category in mContent, which loadPage sends with each request and the NameEvent
     * handler compares against, and in the arguments bundle under the key BaseFragment.
     */
    public static BaseMainFragment newInstance(String content) {
        HomeQaFragment fragment = new HomeQaFragment();

        fragment.mContent = content;
        //传递数据
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);

        MyLog.d("创建QAfragment " + content);

        return fragment;
    }

    @Override
    public View getSuccessfulView() {

        View view = UIUtils.inflate(R.layout.fragment_home_qa);
        return view;
    }


    @Override
    public void initEvent() {
        // The isRegistered check stops a repeated initEvent from registering twice. The matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });


        // Requests the first page for mContent. The result arrives in QaDataView.handleData or
        // showError.
        loadPage();


        // Pull-down resets to page 1, so handleData clears the list. Pull-up only advances the
        // counter, so its results are appended.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.NONE, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadPage();
            }

            @Override
            public void onPtrLoadMore() {
                loadNextPage();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        lv.setLayoutManager(manager);
        adapter = new QuestionAdapter2((BaseActivity) getActivity(), questions, 0);
        lv.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes questions directly, so it has to match the adapter's rows. The
                // question's number, car name and text are passed to the detail screen as extras.
                UmengEventTracker.getInstance().trackTypeIdText(getActivity(), "问答", questions.get(position).getId(), questions.get(position).getQuestion());
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("number", questions.get(position).getNumber());
                intent.putExtra("carName", questions.get(position).getCar_name());
                intent.putExtra("question", questions.get(position).getQuestion());
                startActivity(intent);
            }
        });

        vgEmpty.load();
        // A tap on the empty view and the reload button both restart from page 1, the same as a
        // pull-down refresh.
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadPage();
            }

            @Override
            public void onReloadClick() {
                page = 1;
                loadPage();
            }
        });
    }


    private void loadPage() {
        // A fresh presenter with a new QaDataView is built for each request, and it sends the
        // value of page at call time. For example, starting from 1, two load-mores send 2 and then
        // 3.
        listPresenter = new UniversalPresenter(new QaDataView(), ApiRequests.MainHomeModel.class);
        listPresenter.receiveData(page, mContent);

    }

    private void loadNextPage() {
        // The counter is raised before the request. If that page fails, showError lowers it again,
        // so the next load-more asks for the same page.
        page += 1;
        loadPage();
    }

    /**
     * 判断状态，更新页面
     */
    private void updateEmptyState() {
        if (null == vgEmpty) {
            return;
        }
        // An empty list shows the empty picture and text, and one or more items hide the empty
        // view.
        if (questions.size() == 0) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));

        } else {
            vgEmpty.hide();

        }
    }


    @Override
    public void showNetError() {
        if (null == vgEmpty) {
            return;
        }
        vgEmpty.showNetError();
    }

    private class QaDataView extends UniversalViewImpl {
        @Override
        public void showData(int pageNo, Object objData) {
            handleData(pageNo, (MainHomeBean.DataBean) objData);
        }

        public void handleData(int pageNo, MainHomeBean.DataBean data) {
            // The base view is updated before the activity check, so that call runs even while the
            // screen is closing.
            super.showData(pageNo, data);
            if ((getActivity() == null) || (getActivity().isFinishing())) {
                return;
            }

            // A null result ends the refresh animation and empties the list only on page 1. On
            // later pages the existing items stay and page is not rolled back.
            if (data == null) {
                ptrView.refreshComplete();
                if (pageNo == 1) {
                    questions.clear();
                }
                updateEmptyState();
                adapter.notifyDataSetChanged();
                scrollPastHeader(false);
                return;
            }


            if (pageNo == 1) {
                questions.clear();
            }
            adapter.loadCache(true);
            questions.addAll(data.getOlist());
            adapter.notifyDataSetChanged();

            updateEmptyState();

            if (ptrView != null) {
                // No-more-data is shown only when a later page returns no items while earlier
                // items remain. For example, page 3 returns 0 items with 20 already listed. An
                // empty page 1 just completes and lets the empty view show.
                if (pageNo > 1 && data.getOlist().size() == 0 && questions.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
            }

            // Page 1 passes false, so there is no delayed scroll. Later pages pass true, which
            // scrolls the list by 60dp after 700 ms.
            scrollPastHeader(pageNo != 1);
        }

        @Override
        public void showError(String error) {
            // This handler reads the field page, not the page number of the request that failed.
            super.showError(error);
            if ((getActivity() == null) || (getActivity().isFinishing())) {
                return;
            }

            // Only a first-page failure shows the network error view. A later-page failure keeps
            // the items and lowers page by one. For example, if page 4 fails, page becomes 3, and
            // the next load-more asks for 4 again.
            if (page == 1) {
                showNetError();
            }
            if (page > 1) {
                page -= 1;
            }
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
            scrollPastHeader(false);
        }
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

    @Subscribe
    public void onMainThread(SmoothScrollTopEvent smoothScrollTopEvent) {
        lv.smoothScrollToPosition(0);
    }

    /**
     * 将编号对应的问题标记为已评价
     */
    @Subscribe
    public void onMainThread(LabelEvent event) {
        // The label carries a question number. Only the first question with that number gets
        // is_evaluate set to "1", and an empty label changes nothing.
        String number = event.getLabel();
        if (StringUtils.isNotEmpty(number)) {
            for (BaseQuestionBean questionBean : questions) {
                if (questionBean.getNumber().equals(number)) {
                    questionBean.setIs_evaluate("1");
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * 名称与当前页面一致时加载下一页
     */
    @Subscribe
    public void onMainThread(NameEvent event) {
        String name = event.getName();

        // Only an event whose name equals this instance's mContent loads the next page, so
        // instances for other categories ignore it.
        if (StringUtils.isNotEmpty(name) && name.equals(mContent)) {
            loadNextPage();
        }
    }

    @Subscribe
    public void onMainThread(RefreshEvent eventRefresh) {
        // Restarts from page 1, so handleData clears the list instead of appending.
        page = 1;
        loadPage();
    }


    private void scrollPastHeader(boolean canRevert) {
        // ListLoadedEvent is posted after every load, whether it succeeded, came back empty or
        // failed, and before the optional scroll.
        EventBus.getDefault().post(new ListLoadedEvent());
        if (canRevert && lv != null) {
            // The scroll runs 700 ms later and checks lv again, because the binder's unbind may
            // have cleared it by then.
            lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lv != null) {
                        lv.smoothScrollBy(0, UIUtils.dip2px(60));
                    }
                }
            }, 700);
        }
    }

    @Subscribe
    public void onMainThread(ScrollTopEvent eventScrollTop) {
        // Jumps to the top at once, and only when the list has items. SmoothScrollTopEvent instead
        // always animates.
        if (ListUtil.isNotEmpty(questions)) {
            lv.scrollToPosition(0);
        }
    }
}
