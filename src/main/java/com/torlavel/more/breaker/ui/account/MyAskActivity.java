/*
 * Lists the user's questions page by page. loadQuestions sends the current page number to a
 * presenter, and the nested data view replaces or appends rows in the shared list that the adapter
 * draws from. Pull-to-refresh, the empty view and onResume all reset page to 1 before loading;
 * load-more increments it, and an error rolls it back. Tapping a row records an analytics event
 * and opens the order detail. A LabelEvent from the EventBus marks the matching question as
 * evaluated, so the row updates without a reload.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.QuestionAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.QuestionAllBean;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAskActivity extends BaseAppGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.my_ask_listview)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<BaseQuestionBean> questions = new ArrayList<>();
    QuestionAdapter adapter;

    /**
     * Page to request, counted from 1; requesting 1 is a fresh load that replaces the list.
     */
    private int page = 1;
    private UniversalPresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_ask);
    }

    @Override
    public void init() {
        layoutTitle.setText("我的咨询");
        adapter = new QuestionAdapter(MyAskActivity.this, questions, 1);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last argument is the first label when is_evaluate is non-empty and equals
                // "0", and the second label otherwise, including when it is empty.
                UmengEventTracker.getInstance().trackOidQuestionType(MyAskActivity.this,
                        questions.get(position).getNumber(),
                        questions.get(position).getQuestion(),
                        StringUtils.isNotEmpty(questions.get(position).getIs_evaluate()) &&
                                questions.get(position).getIs_evaluate().equals("0") ? "未评价" : "已评价");
                Intent intent = new Intent(MyAskActivity.this, OrderDetailActivity.class);
                intent.putExtra("number" , questions.get(position).getNumber());
                intent.putExtra("carName" , questions.get(position).getCar_name());
                intent.putExtra("question" , questions.get(position).getQuestion());
                startActivity(intent);
            }
        });
        loadQuestions();
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadQuestions();
            }

            @Override
            public void onPtrLoadMore() {
                loadNextPage();
            }
        });
        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadQuestions();
            }

            @Override
            public void onReloadClick() {
                page = 1;
                loadQuestions();
            }
        });
    }

    /**
     * Increments before loading, so the request asks for the next page, and showError undoes the
     * increment on failure. Example: a request for page 3 fails, page goes back to 2, and the next
     * load-more asks for 3 again.
     */
    private void loadNextPage() {
        page++;
        loadQuestions();
    }

    private void loadQuestions() {
        // A new presenter and data view are built for every request.
        presenter = new UniversalPresenter(new QuestionDataView(), ApiService.MyQuestions.class);
        presenter.receiveData(page);
    }

    private class QuestionDataView extends UniversalViewImpl {
        @Override
        public void showData(int what, Object data) {
            onQuestionData(what, (QuestionAllBean.DataBeanX) data);
        }

        /**
         * Whether to clear the list depends on the what value passed from showData, which this
         * parameter holds and which hides the page field; a value of 1 clears before appending.
         */
        public void onQuestionData(int page, QuestionAllBean.DataBeanX b) {
            super.showData(page, b);
            List<BaseQuestionBean> tmp = b.getData();
            // A null data list is treated as empty, so the adapter, the empty view and the refresh
            // indicator are still updated.
            if (tmp == null) {
                tmp = new ArrayList<>();
            }
            // Example: a reply for 1 with 10 items leaves 10 rows, and a following reply for 2
            // with 10 more leaves 20.
            if (page == 1) {
                questions.clear();
            }
            questions.addAll(tmp);
            adapter.notifyDataSetChanged();
            refreshEmptyView();
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }

        @Override
        public void showError(String e) {
            super.showError(e);
            // Only load-more pages are rolled back; page 1 stays 1, so a retry still starts fresh.
            if (page > 1) {
                page--;
            }
            // The null check covers a view that is already unbound when the reply arrives.
            if(ptrView != null){
                ptrView.refreshComplete();
            }
        }
    }


    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }

    @Override
    public void initEvent() {
        registerEventBus();
    }

    /**
     * Reloads from the first page on every return to the screen, for example after visiting the order
     * detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadQuestions();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI's own onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void refreshEmptyView() {
        if (vgEmpty == null) {
            return;
        }
        // An empty list shows the custom empty image and text; any rows at all hide the empty
        // layout.
        if (questions.size() == 0) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_collection));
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
        // Checks first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMainThread(LabelEvent event) {
        // The label is compared with each question's number. Only the first match gets is_evaluate
        // "1", which makes a later row tap report the second label.
        String question_id = event.getLabel();
        if(StringUtils.isNotEmpty(question_id)){
            for (BaseQuestionBean bean :
                    questions) {
                if(bean.getNumber().equals(question_id)){
                    bean.setIs_evaluate("1");
                    break;
                }
            }
            // The adapter redraws even when no question number matched.
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }
}
