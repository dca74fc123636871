/*
 * Shows keyword search results of type case in a paged list with pull-to-refresh and empty and
 * error states, and opens a tapped item in H5Activity. initEvent reads the keyword, wires refresh
 * and load-more, and starts the first load. loadData sends page, keyword, last item id and "case"
 * to a presenter, whose CaseResultView callback fills or extends articles and updates the list,
 * empty view and refresh state. The page field is raised before a load-more request and lowered
 * again by showError when that request fails.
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
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.CaseArticleAdapter;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.bean.CaseArticleBean;
import com.torlavel.more.breaker.bean.search.SearchBean;
import com.torlavel.more.breaker.ui.base.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultCaseActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    /**
     * Backing list for the adapter; page 1 results replace its contents and later pages append to
     * it.
     */
    private List<CaseArticleBean> articles = new ArrayList<>();
    /**
     * Search term from the "word" extra; getStringExtra yields null if the extra is absent.
     */
    private String keyword = "";
    /**
     * Page of the latest request, starting at 1; showError reads it to undo a failed load-more.
     */
    private int page = 1;
    private CaseArticleAdapter adapter;
    private UniversalPresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result_case);
    }

    @Override
    public void init() {
        layoutTitle.setText("案例库");
        vgEmpty.load();
        // Both retry actions of the empty layout restart from page 1 with last id "0".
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

    @Override
    public void initEvent() {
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
        adapter = new CaseArticleAdapter(SearchResultCaseActivity.this, articles);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchResultCaseActivity.this, H5Activity.class);
                // The detail url is the case detail prefix followed by the tapped item's id.
                intent.putExtra("url", Constant.url_h5_casedetail + articles.get(position).getId());
                intent.putExtra("share_title", UIUtils.getString(R.string.share_case));
                intent.putExtra("needHideTitle", true);
                intent.putExtra("share_content", articles.get(position).getTitle());
                startActivity(intent);
            }
        });

        page = 1;
        loadData("0");
    }

    private void loadData(String lastId) {
        // The presenter and its callback are created on the first load and reused for every later
        // request.
        if (presenter == null)
            presenter = new UniversalPresenter(new CaseResultView(), SearchApi.SearchMoreModel.class);
        presenter.receiveData(page, keyword, lastId, "case");
    }

    private void loadMore() {
        // With nothing loaded there is no last id to page from, so the spinner is just stopped.
        if (articles.size() == 0) {
            ptrview.refreshComplete();
            return;
        }
        // page is raised before the request. For example, with 20 items on page 1, load-more asks
        // for page 2 after the 20th item's id, and a failure puts page back to 1.
        page++;
        // the id of the last loaded item marks where the next page starts
        loadData(articles.get(articles.size() - 1).getId());
    }

    private class CaseResultView extends UniversalViewImpl {

        @Override
        public void showData(int page, Object cate) {
            onDataLoaded(page, (List<SearchBean.DataBean.CaseBean>) cate);
        }

        public void onDataLoaded(int page, List<SearchBean.DataBean.CaseBean> result) {
            // The page argument reported with the result, not the field, decides whether the list
            // is replaced.
            if (page == 1) {
                articles.clear();
            }
            articles.addAll(result);
            adapter.notifyDataSetChanged();
            updateEmptyView();
            if (ptrview != null) {
                // No-more-data is signalled only when a later page comes back empty while items
                // remain shown. An empty first page is handled by the empty view instead.
                if (page > 1 && result.size() == 0 && articles.size() > 0) {
                    ptrview.refreshCompleteWithNoMoreData();
                } else {
                    ptrview.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            // Here page is the activity's field; stepping it back keeps the next load-more on the
            // page that failed. The network error view is shown for failures on any page.
            if (page > 1) page--;
            showNetError();
            if (ptrview != null) {
                ptrview.refreshComplete();
            }
        }
    }

    private void updateEmptyView() {
        // The view fields are null after unbind, so a late callback returns here without touching
        // them.
        if (vgEmpty == null) return;
        if (articles.size() == 0) {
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


    /**
     * Back button in the title bar, reached through the binder's debounced click listener.
     */
    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }
}
