/*
 * Shows a paged, pull-to-refresh list of questions and opens an order detail screen for the tapped
 * one. loadData builds a new UniversalPresenter around a QuestionDataView for the current page.
 * Its callbacks fill the shared questions list, refresh the adapter and empty view, and end the
 * pull indicator, or roll page back on error. A LabelEvent from EventBus marks the matching
 * question as evaluated in place. EventBus registration happens in initEvent and is undone in
 * onDestroy.
 */
package com.torlavel.more.breaker.ui;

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
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.QuestionAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.QuestionAllBean;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.question_listview)
    GeneralListView questionListview;
    private List<BaseQuestionBean> questions = new ArrayList<>();
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 on refresh and by the
     * empty-view buttons, is raised by loadMore, and is lowered again when a later page fails.
     */
    private int page = 1;
    private UniversalPresenter presenter;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    private QuestionAdapter adapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_question);
    }


    @Override
    public void init() {
        layoutTitle.setText("问题列表");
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

    }

    @Override
    public void initEvent() {
        registerEventBus();
        // The adapter and this activity share the questions list, so edits to it show only after
        // notifyDataSetChanged.
        adapter = new QuestionAdapter(this, questions, 0);
        questionListview.setAdapter(adapter);
        loadData();
        questionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(QuestionActivity.this, OrderDetailActivity.class);
                intent.putExtra("number", questions.get(i).getNumber());
                intent.putExtra("carName", questions.get(i).getCar_name());
                intent.putExtra("question", questions.get(i).getQuestion());
                startActivity(intent);
            }
        });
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
    }

    private void loadMore() {
        // With nothing loaded there is no next page to ask for. Only the pull indicator is
        // stopped, and page stays unchanged.
        if (questions.size() == 0) {
            ptrView.refreshComplete();
            return;
        }
        page++;
        loadData();
    }

    private void loadData() {
        presenter = new UniversalPresenter(new QuestionDataView(), ApiRequests.QuestionListModel.class);
        presenter.receiveData(page, "2");
    }

    private class QuestionDataView extends UniversalViewImpl {
        @Override
        public void showData(int actRequestCode, Object data) {
            handleData(actRequestCode, (QuestionAllBean.DataBeanX) data);
        }

        public void handleData(int actRequestCode, QuestionAllBean.DataBeanX result) {
            super.showData(actRequestCode, result);
            // A response that arrives after the activity has begun finishing is dropped, so no
            // views are touched.
            if (isFinishing()) {
                return;
            }

            // Request code 1 replaces the list. Other codes append the page to it.
            if (actRequestCode == 1) {
                questions.clear();
            }
            questions.addAll(result.getData());
            adapter.notifyDataSetChanged();
            updateEmptyView();
            if (ptrView != null) {
                // On a later page, an empty result tells the pull view there is nothing more to
                // load. The first page and non-empty later pages just end the refresh.
                if (actRequestCode > 1) {
                    if (result.getData().size() == 0) {
                        ptrView.refreshCompleteWithNoMoreData();
                    } else {
                        ptrView.refreshComplete();
                    }
                } else {
                    ptrView.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            if (isFinishing()) {
                return;
            }
            // The net error view appears only when the first page fails; a failed later page keeps
            // what is already shown. The check runs before the decrement, so when page 2 fails,
            // page drops to 1 without showing the error.
            if (page == 1) {
                QuestionActivity.this.showNetError();
            }
            if (page > 1) {
                page--;
            }

            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }

    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }

    private void updateEmptyView() {
        if (vgEmpty == null) {
            return;
        }
        if (questions.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_message, UIUtils.getString(R.string.empty_find));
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
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so this check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * No thread mode is set, so EventBus delivers the event on the thread that posts it.
     */
    @Subscribe
    public void onMainThread(LabelEvent event) {
        String label = event.getLabel();
        // An empty label changes nothing. Otherwise the first question whose number equals the
        // label gets is_evaluate "1", the loop stops there, and the adapter redraws the rows.
        if (StringUtils.isNotEmpty(label)) {

            for (BaseQuestionBean b : questions) {
                if (b.getNumber().equals(label)) {
                    b.setIs_evaluate("1");
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }

}
