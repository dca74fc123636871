/*
 * Shows a paged, pull-to-refresh list of articles for one content key and opens a detail screen
 * when an item is tapped. initEvent wires the list, the pull view and the empty layout, then
 * loadData hands the current page and mContent to a UniversalPresenter. Results come back through
 * ArticleDataView, which replaces the shared articles list on page 1 and appends to it on later
 * pages. The page field is shared by refresh, load-more, the empty-view buttons and the error
 * rollback.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ArticleListAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.event.RefreshEvent;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArticleFragment extends BaseMainFragment {
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.iv_fabu)
    ImageView iv_fabu;
    private List<BaseArticleBean> articles = new ArrayList<>();
    /**
     * Next page to request, starting at 1; load-more raises it before the request and a failed
     * later page lowers it again.
     */
    private int page = 1;
    private ArticleListAdapter adapter;
    private UniversalPresenter presenter;
    private String name;
    /**
     * datas must hold at least one element, and it must be a String used as name; an empty array
     * or another type throws here. The content key is kept both in mContent and in the arguments
     * bundle.
     */
    public static BaseMainFragment create(String content, Object... datas) {
        ArticleFragment f1 = new ArticleFragment();
        f1.mContent = content;
        f1.name=(String) datas[0];
        Bundle bd = new Bundle();
        bd.putString("BaseFragment", content);
        f1.setArguments(bd);
        MyLog.d("创建fragment " + content);
        return f1;
    }


    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_article);
    }

    @Override
    public void initEvent() {
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        loadData();
        MyLog.e("名字："+name);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                // Concatenating with an empty string makes the extra a String, whatever type getId
                // returns.
                intent.putExtra("id", "" + articles.get(position).getId());
                intent.putExtra("title", articles.get(position).getTitle());
                intent.putExtra("type", 101);
                startActivity(intent);
            }
        });
        // BOTH enables pull-down refresh, which restarts at page 1, and load-more, which goes
        // through loadNextPage.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadNextPage();
            }
        });
        adapter = new ArticleListAdapter(getActivity(), articles);
        lv.setAdapter(adapter);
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

    private void loadData() {
        presenter = new UniversalPresenter(new ArticleDataView(), ApiRequests.ArticleListModel.class);
        presenter.receiveData(page, mContent);
    }

    private void loadNextPage( ) {
        // With no articles yet there is no page to follow, so the pull view is only stopped and
        // page stays unchanged. Otherwise page 1 becomes 2 before the request.
        if (articles.size() == 0) {
            ptrView.refreshComplete();
        } else {
            page++;
            loadData();
        }
    }

    private class ArticleDataView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object datas) {
            showArticles(page, (List<BaseArticleBean>) datas);
        }

        public void showArticles(int page, List<BaseArticleBean> articles0) {
            // Here page is the callback's argument, which shadows the fragment's field.
            super.showData(page, articles0);

            // The response may arrive after the screen is gone; returning early keeps it from
            // touching the views or the list.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (ptrView == null) {
                return;
            }
            // A null result ends the load. On a later page with items already shown, the pull view
            // reports no more data; on page 1 the list is emptied so that the empty view appears.
            if (articles0 == null) {
                if (page > 1 && articles.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
                if (page == 1) {
                    articles.clear(); // 列表为空
                }
                adapter.notifyDataSetChanged();
                updateEmptyView();
                return;
            }
            if (page == 1) {
                articles.clear(); // 先清空列表
            }

            articles.addAll(articles0);
            adapter.notifyDataSetChanged();
            updateEmptyView();
            if (ptrView != null) {
                // Example: page 3 returns an empty list while 40 articles are shown, so the end of
                // data is reported. An empty page 1 only stops the refresh, and the empty view
                // takes over.
                if (page > 1 && articles0.size() == 0 && articles.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
            }
       }

        @Override
        public void showError(String error) {
            super.showError(error);
            // Uses the fragment's page field, not the callback's. A failed later page is rolled
            // back so the next load-more asks for it again; only a failed first page shows the
            // net error view.
            if (page > 1) {
                page--;
            } else {
                showNetError();
            }
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }
    private void updateEmptyView() {
        if (vgEmpty == null) {
            return;
        }
        if (articles.size() == 0) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));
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
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe
    public void onMainThread(RefreshEvent bean) {
            //通知刷新
            MyLog.e("收到问答要刷新的消息");
            lv.smoothScrollToPosition(0);

    }
}
