/*
 * Shows keyword search results of type qa as a paged list with pull-to-refresh and an empty state,
 * and opens a tapped question in OrderDetailActivity. It also updates a question's evaluated flag
 * when a LabelEvent arrives. initEvent registers with the default EventBus, reads the keyword,
 * wires refresh and load-more, and starts the first load. loadData hands page, keyword, last id
 * and "qa" to a presenter, whose QaResultView callback fills or extends questions. Callbacks
 * return early once the activity is finishing, and onDestroy unregisters from the bus.
 */
package com.torlavel.more.breaker.ui.search;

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
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultQaActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;

    /**
     * Backing list for both the adapter and the event handler; it is replaced on page 1 and
     * appended to on later pages.
     */
    private List<BaseQuestionBean> questions = new ArrayList<>();
    private String keyword = "";
    private int page = 1;
    private QuestionAdapter adapter;
    private UniversalPresenter presenter;
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result_qa);
    }

    @Override
    public void init() {
        layoutTitle.setText("相关咨询");
    }

    @Override
    public void initEvent() {
        // Registers before the first load; onDestroy pairs this with unregisterBus.
        registerBus();
        keyword = getIntent().getStringExtra("word");
        ptrview.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadData("0");
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();
            }
        });
        adapter = new QuestionAdapter(this, questions, 0);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchResultQaActivity.this, OrderDetailActivity.class);
                // The order detail screen receives the tapped question's number, car name and
                // question text.
                intent.putExtra("number", questions.get(position).getNumber());
                intent.putExtra("carName", questions.get(position).getCar_name());
                intent.putExtra("question", questions.get(position).getQuestion());
                startActivity(intent);
            }
        });

        page = 1;
        // The first request is sent before the empty layout enters its loading state and gets its
        // retry listener. Both retry actions restart from page 1 with last id "0".
        loadData("0");
        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadData("0");
            }

            @Override
            public void onReloadClick() {
                page = 1;
                loadData("0");
            }
        });
    }

    private void loadData(String lastId) {
        if (presenter == null)
            presenter = new UniversalPresenter(new QaResultView(), SearchApi.SearchMoreModel.class);
        presenter.receiveData(page, keyword, lastId, "qa");
    }

    private void loadMore() {
        if (questions.size() == 0) {
            ptrview.refreshComplete();
            return;
        }
        // page rises before the request, and showError lowers it if the request fails, for example
        // from 2 back to 1.
        page++;
        // the id of the last loaded item marks where the next page starts
        loadData(questions.get(questions.size() - 1).getId());
    }

    private class QaResultView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object cate) {
            onDataLoaded(page, (List<BaseQuestionBean>) cate);
        }

        public void onDataLoaded(int page, List<BaseQuestionBean> result) {
            // A response that arrives while the activity is finishing is dropped before it touches
            // the list or views.
            if (isFinishing()) return;
            if (page == 1) {
                questions.clear();
            }
            questions.addAll(result);
            adapter.notifyDataSetChanged();
            updateEmptyView();
            if (ptrview != null) {
                // Only a later page that returns nothing while questions are shown marks the end
                // of data, for example page 3 with 0 results after 40 items.
                if (page > 1 && result.size() == 0 && questions.size() > 0) {
                    ptrview.refreshCompleteWithNoMoreData();
                } else {
                    ptrview.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            if (isFinishing()) {
                return;
            }
            // Only a first-page failure shows the network error view. A failed load-more keeps the
            // current list visible, steps page back and stops the spinner.
            if (SearchResultQaActivity.this.page == 1) {
                showNetError();
            }
            if (SearchResultQaActivity.this.page > 1) {
                SearchResultQaActivity.this.page--;
            }
            if (ptrview != null) {
                ptrview.refreshComplete();
            }

        }
    }

    private void updateEmptyView() {
        // The view fields are null after unbind, so a late callback skips the empty view.
        if (vgEmpty == null) return;
        if (questions.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_search, UIUtils.getString(R.string.empty_search));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null) return;
        vgEmpty.showNetError();
    }

    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

    private void registerBus() {
        // The default EventBus rejects a second registration of the same subscriber, so this check
        // lets repeated calls pass without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        // Checked first, so a call without a prior registration does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // marks the question with the given number as evaluated
    @Subscribe
    public void onMainThread(LabelEvent event) {
        // The label is compared with each question's number, and only the first match is flagged
        // "1". The list is redrawn whenever the label is non-empty, even without a match. With no
        // thread mode given, this runs on the thread that posted the event.
        String field = event.getLabel();
        if (StringUtils.isNotEmpty(field)) {
            for (BaseQuestionBean entity : questions) {
                if (entity.getNumber().equals(field)) {
                    entity.setIs_evaluate("1");
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
