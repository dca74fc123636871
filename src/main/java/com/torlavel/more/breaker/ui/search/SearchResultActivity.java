/*
 * Shows one search across three sections at once (questions, fixers and case articles) and lets
 * the user search again without leaving the screen. initEvent reads the keyword from the "word"
 * extra, puts adapters over lists the activity owns, then asks presenter3 for page 1.
 * SearchDataView receives each response, refills the lists, updates empty and visibility states
 * and ends the pull-to-refresh. Refresh restarts at page 1, while load more advances page and
 * sends the last case id; two EventBus subscriptions patch items already shown.
 */
package com.torlavel.more.breaker.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.CaseArticleAdapter;
import com.torlavel.more.breaker.adapter.FixerRecommendAdapter;
import com.torlavel.more.breaker.adapter.QuestionAdapter;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.CaseArticleBean;
import com.torlavel.more.breaker.bean.search.SearchBean;
import com.torlavel.more.breaker.event.ChatStatusEvent;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.ui.account.FixerDetailActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultActivity extends BaseSearchActivity {

    /**
     * Filled by SearchResultActivity$$ViewBinder and nulled by its unbind; init and initEvent
     * dereference these fields directly, so they rely on binding having happened.
     */
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_edt)
    EditText layoutTitleEdt;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.layout_title_edt_del)
    ImageView layoutTitleEdtDel;
    @Bind(R.id.tv_more_ask)
    TextView tvMoreAsk;
    @Bind(R.id.lv_ask)
    GeneralInnerListView lvAsk;
    @Bind(R.id.lv_fixer)
    GeneralInnerListView lvFixer;
    @Bind(R.id.tv_more_case)
    TextView tvMoreCase;
    @Bind(R.id.lv_case)
    GeneralInnerListView lvCase;
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.lv_lenovo)
    ListView lvLenovo;
    @Bind(R.id.fixer_title)
    View fixerTitle;
    @Bind(R.id.fixer_line)
    View fixerLine;
    @Bind(R.id.empty_qa)
    EmptyLayout emptyQa;
    @Bind(R.id.empty_case)
    EmptyLayout emptyCase;

    private QuestionAdapter questionAdapter;
    /**
     * Each adapter is built over one of these list objects, so results are applied by clearing and
     * refilling them in place and then notifying, never by swapping references.
     */
    private List<BaseQuestionBean> questionList = new ArrayList<>();
    private FixerRecommendAdapter fixerAdapter;
    private List<SearchBean.DataBean.SkillBean> fixerList = new ArrayList<>();
    private CaseArticleAdapter caseAdapter;
    private List<CaseArticleBean> caseList = new ArrayList<>();
    /**
     * Starts empty, and requestLenovo sends nothing while it is empty, so no request goes out
     * until a keyword comes from the intent or from jumpToResult.
     */
    private String keyword = "";
    /**
     * Reset to 1 for a new or refreshed search and raised by loadMore; renderResult clears the
     * case list only when its page argument is 1.
     */
    private int page = 1;
    /**
     * Last im id reported by a ChatStatusEvent, compared against each fixer's im id in
     * markChatFixers.
     */
    private String imId = "";
    /**
     * Built lazily on the first non-empty request and reused, so every response reaches a
     * SearchDataView.
     */
    private UniversalPresenter presenter3;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    public void init() {
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("取消");

        // Both empty layouts start in their load state until the first response replaces it
        // through updateQaVisibility and updateCaseVisibility.
        emptyQa.load();
        emptyCase.load();
    }

    @Override
    protected EditText getSearchEditText() {
        return layoutTitleEdt;
    }

    @Override
    protected View getHotLayout() {
        return ptrview;
    }

    @Override
    protected android.widget.ListView getHistoryListView() {
        return null;  // 结果页不需要显示历史
    }

    @Override
    protected android.widget.ListView getLenovoListView() {
        return lvLenovo;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Subscribes after the base setup so both onMainThread handlers receive events until
        // onDestroy unsubscribes.
        registerEventBus();

        // 从Intent获取搜索关键词
        keyword = getIntent().getStringExtra("word");
        if (StringUtils.isNotEmpty(keyword)) {
            layoutTitleEdt.setText(keyword);
            // Selection at the keyword length puts the cursor after the text, e.g. 3 for a
            // three-character keyword.
            layoutTitleEdt.setSelection(keyword.length());
        }

        // BOTH enables pull to refresh and load more; refresh restarts from page 1 with "0" in
        // place of a case id, the same start request initEvent and jumpToResult send.
        ptrview.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                requestLenovo("0");
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();
            }
        });

        // 初始化问答列表
        questionAdapter = new QuestionAdapter(this, questionList, 0);
        lvAsk.setAdapter(questionAdapter);
        // position indexes questionList directly, which matches because the adapter was built over
        // that list; the tracker gets the section label, the keyword, and the item's id and text.
        lvAsk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventTracker.getInstance().trackTypeKeywordId(SearchResultActivity.this, "问答", keyword,
                        questionList.get(position).getId(),
                        questionList.get(position).getQuestion());
                Intent intent = new Intent(SearchResultActivity.this, OrderDetailActivity.class);
                intent.putExtra("number", questionList.get(position).getNumber());
                intent.putExtra("carName", questionList.get(position).getCar_name());
                intent.putExtra("question", questionList.get(position).getQuestion());
                startActivity(intent);
            }
        });

        // 初始化技师列表
        fixerAdapter = new FixerRecommendAdapter(this, fixerList);
        lvFixer.setAdapter(fixerAdapter);
        lvFixer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventTracker.getInstance().trackTypeKeywordId(SearchResultActivity.this, "技师", keyword,
                        fixerList.get(position).getToken(),
                        fixerList.get(position).getName());
                Intent intent = new Intent(SearchResultActivity.this, FixerDetailActivity.class);
                intent.putExtra("sid", fixerList.get(position).getToken());
                intent.putExtra("from", "检索结果");
                startActivity(intent);
            }
        });

        // 初始化案例列表
        caseAdapter = new CaseArticleAdapter(this, caseList);
        lvCase.setAdapter(caseAdapter);
        lvCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventTracker.getInstance().trackTypeKeywordId(SearchResultActivity.this, "案例", keyword,
                        caseList.get(position).getId(),
                        caseList.get(position).getTitle());
                Intent intent = new Intent(SearchResultActivity.this, H5Activity.class);
                // The case id is appended to the case-detail base URL, and the case title doubles
                // as the share text.
                intent.putExtra("url", Constant.url_h5_casedetail + caseList.get(position).getId());
                intent.putExtra("share_title", UIUtils.getString(R.string.share_case));
                intent.putExtra("needHideTitle", true);
                intent.putExtra("share_content", caseList.get(position).getTitle());
                startActivity(intent);
            }
        });

        // 加载搜索结果
        page = 1;
        // The adapters exist before the first request, so renderResult can notify them whenever
        // the response arrives.
        requestLenovo("0");

        // Attached only after the initial setText, as jumpToResult also detaches it around its own
        // setText, so placing the keyword in the field does not reach the watcher.
        registerTextWatcher();
    }

    /**
     * Sends page, keyword and topi_id to the search model; topi_id is "0" for a first page and
     * otherwise the id of the last case shown.
     */
    private void requestLenovo(String topi_id) {
        if (StringUtils.isEmpty(keyword)) return;

        if (presenter3 == null) {
            presenter3 = new UniversalPresenter(new SearchDataView(), SearchApi.SearchIndexModel.class);
        }
        presenter3.receiveData(page, keyword, topi_id);
    }

    @Override
    protected void jumpToResult() {
        // 搜索结果页不需要跳转，直接更新结果
        MyLogV2.d_general("更新结果页的数据");
        // The query is written back into the field with the watcher detached so it is not handled
        // as typing, then the keyboard is hidden and results restart from page 1.
        keyword = getQueryText();
        unregisterTextWatcher();
        layoutTitleEdt.setText(keyword);
        layoutTitleEdt.setSelection(keyword.length());
        SoftKeyBoardUtil.hideTheKeyBorad(layoutTitleEdt);
        registerTextWatcher();
        page = 1;
        requestLenovo("0");
    }

    private void loadMore() {
        // With no cases shown there is no last id to continue from, so the load-more gesture is
        // ended without a request.
        if (caseList.size() == 0) {
            ptrview.refreshComplete();
            return;
        }
        // E.g. on page 1 with last case id "57", page becomes 2 and the request carries "57".
        page++;
        requestLenovo(caseList.get(caseList.size() - 1).getId());
    }

    /**
     * Pairs data and fixerList by index, which lines up because the only caller passes fixerList
     * itself; each fixer whose im id equals imId gets its chat flag set and the list is redrawn.
     */
    private void markChatFixers(List<SearchBean.DataBean.SkillBean> data) {
        List<String> im_ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            im_ids.add(data.get(i).getIm_id());
        }
        for (int i = 0; i < im_ids.size(); i++) {
            // The equality runs on imId, so a fixer with a null im id compares false rather than
            // throwing.
            if (imId != null && imId.equals(im_ids.get(i))) {
                fixerList.get(i).setIschat(true);
                fixerAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.layout_title_edt_del, R.id.layout_title_right, R.id.tv_more_ask, R.id.tv_more_case})
    public void onViewClicked(View view) {
        // More-questions and more-cases open their full lists and pass the keyword under "word",
        // the key this screen reads in initEvent.
        switch (view.getId()) {
            case R.id.layout_title_edt_del:
                layoutTitleEdt.setText("");
                break;
            case R.id.layout_title_right:
                finishAndAnimation();
                break;
            case R.id.tv_more_ask:
                Intent intent1 = new Intent(this, SearchResultQaActivity.class);
                intent1.putExtra("word", keyword);
                startActivity(intent1);
                break;
            case R.id.tv_more_case:
                Intent intent2 = new Intent(this, SearchResultCaseActivity.class);
                intent2.putExtra("word", keyword);
                startActivity(intent2);
                break;
        }
    }

    private void updateFixerVisibility() {
        // The fixer section has no empty message; with no fixers its title, list and divider are
        // removed from layout.
        if (fixerList.size() == 0) {
            fixerTitle.setVisibility(View.GONE);
            lvFixer.setVisibility(View.GONE);
            fixerLine.setVisibility(View.GONE);
        } else {
            fixerTitle.setVisibility(View.VISIBLE);
            lvFixer.setVisibility(View.VISIBLE);
            fixerLine.setVisibility(View.VISIBLE);
        }
    }

    private void updateQaVisibility() {
        if (questionList.size() == 0) {
            // The two size arguments are 40dp converted to pixels; INVISIBLE on the more link
            // keeps its space in the header.
            emptyQa.showEmptyTxt(getResources().getString(R.string.search_no_qa), UIUtils.dip2px(40), UIUtils.dip2px(40));
            tvMoreAsk.setVisibility(View.INVISIBLE);
        } else {
            emptyQa.hide();
            tvMoreAsk.setVisibility(View.VISIBLE);
        }
    }

    private void updateCaseVisibility() {
        if (caseList.size() == 0) {
            emptyCase.showEmptyTxt(getResources().getString(R.string.search_no_case), UIUtils.dip2px(40), UIUtils.dip2px(40));
            tvMoreCase.setVisibility(View.INVISIBLE);
        } else {
            emptyCase.hide();
            tvMoreCase.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onMainThread(ChatStatusEvent chatStatusEvent) {
        // Stores the id, then re-marks the fixers currently listed.
        imId = chatStatusEvent.getImId();
        markChatFixers(fixerList);
    }

    /**
     * Inner class so the presenter's callbacks can write the activity's lists and views directly.
     */
    private class SearchDataView extends UniversalViewImpl {
        @Override
        public void showData(int whichStep, Object dataObj1) {
            // The payload must be a SearchBean.DataBean or the cast throws; the step number is
            // passed on as the page.
            SearchBean.DataBean data = (SearchBean.DataBean) dataObj1;
            renderResult(whichStep, data);
        }

        public void renderResult(int whichPager, SearchBean.DataBean dataBean) {
            // Questions and fixers are replaced on every response, but cases are cleared only for
            // page 1 and appended otherwise: page 1 with 10 cases shows 10, and page 2 with 10
            // more shows 20 while questions show only page 2's.
            questionList.clear();
            if (whichPager == 1) {
                caseList.clear();
            }
            fixerList.clear();
            // A null dataBean or section leaves that list empty, which the visibility updates then
            // show as empty.
            if (dataBean != null) {
                if (dataBean.getOrder() != null) {
                    questionList.addAll(dataBean.getOrder());
                }
                if (dataBean.getCaseX() != null) {
                    caseList.addAll(dataBean.getCaseX());
                }
                if (dataBean.getSkill() != null) {
                    fixerList.addAll(dataBean.getSkill());
                }
            }
            RobOrderHelper.getInstance().sendUploadRequest(SearchResultActivity.this, 3, false, "搜索");
            questionAdapter.notifyDataSetChanged();
            fixerAdapter.notifyDataSetChanged();
            caseAdapter.notifyDataSetChanged();
            // 更新显示状态
            updateFixerVisibility();
            updateQaVisibility();
            updateCaseVisibility();

            // Results take the screen back from the lenovo list once a response arrives.
            getHotLayout().setVisibility(View.VISIBLE);
            getLenovoListView().setVisibility(View.GONE);

            if (ptrview != null) {
                // No-more-data is shown only for a later page that brought no cases while earlier
                // ones remain: page 3 returning none with 20 cases shown stops load more, while an
                // empty page 1 just ends the refresh.
                if ((whichPager > 1) && ((dataBean == null || dataBean.getCaseX() == null || dataBean.getCaseX().size() == 0) && caseList.size() > 0)) {
                    ptrview.refreshCompleteWithNoMoreData();
                } else {
                    ptrview.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            if (ptrview != null) {
                // Ends the refresh so the indicator stops after a failed request.
                ptrview.refreshComplete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    private void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated
        // calls harmless; unregisterEventBus guards the other direction.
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
    public void onMainThread(LabelEvent labelEvent) {
        // The label carries an order number; the first question with that number is flagged
        // evaluated with "1" and the list redrawn.
        String number = labelEvent.getLabel();
        if (StringUtils.isNotEmpty(number)) {
            for (BaseQuestionBean bean : questionList) {
                if (bean.getNumber().equals(number)) {
                    bean.setIs_evaluate("1");
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
        }
    }
}
