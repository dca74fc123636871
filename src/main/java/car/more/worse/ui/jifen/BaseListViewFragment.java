/*
 * Abstract base for fragments that page a list through a pull-to-refresh ListView. onCreateView
 * asks the subclass for the list view and the paging condition, then initListView attaches status
 * overlays, the pull modes, the refresh listeners and the subclass adapter. A pull down or up sets
 * isLoadMore, notifies the condition and calls loadOrderList. The subclass reports the result
 * through onLoadOk or onLoadFail, which end the refresh animation and update the list and its
 * overlay.
 */
package car.more.worse.ui.jifen;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import car.more.worse.base.BaseFragment;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Lists;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.old.StatusUIMgmr;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshBase;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshListView;

public abstract class BaseListViewFragment<T> extends BaseFragment {

    private PullToRefreshListView lv_articles;

    /**
     * Current items: replaced on refresh, extended on load-more, and null until the first
     * successful load.
     */
    protected List<T> list;
    private BaseListAdapter<T> mAdapter;
    private AyoCondition condition;

    /**
     * Set by the last pull direction; onLoadOk uses it to choose between appending and replacing.
     */
    protected boolean isLoadMore = false;
    protected boolean isFirstCome = true;

    protected Handler mHandler;
    protected StatusUIMgmr statusMgmr;

    @Override
    public void onCreateView(View root) {
        mHandler = new Handler();
        lv_articles = findListView();
        condition = initCondition();
        initListView();
    }

    public abstract void loadOrderList();

    public abstract PullToRefreshListView findListView();

    public abstract BaseListAdapter<T> initAdapter();

    public abstract AyoCondition initCondition();

    /**
     * Turns on both pull directions; subclasses may override this to change the mode.
     */
    protected void processPullableView(PullToRefreshListView lv) {
        lv_articles.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public abstract List<T> getCache();
    public abstract boolean needCache();

    private void initListView() {
        // Any failure while attaching the status views is printed and swallowed so list setup
        // still continues, leaving statusMgmr null if attach itself failed.
        try {
            statusMgmr = StatusUIMgmr.attach(lv_articles, callback);
            statusMgmr.setEmptyLayout(R.layout.genius_view_empty);
            statusMgmr.setErrorLayout(R.layout.genius_view_error_local, R.layout.genius_view_error_server);
            statusMgmr.setLoadingLayout(R.layout.genius_view_loading);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        processPullableView(lv_articles);

        lv_articles.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isLoadMore = false;
                condition.onPullDown();
                BaseListViewFragment.this.loadOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isLoadMore = true;
                condition.onPullUp();
                BaseListViewFragment.this.loadOrderList();
            }
        });

        mAdapter = initAdapter();

        lv_articles.setAdapter(mAdapter);
    }

    public void onLoadFinish() {
        // Ends the refresh animation 200 ms later through mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_articles.onRefreshComplete();
            }
        }, 200);
    }

    public void onLoadFail(HttpProblem problem, String errorInfo) {
        onLoadFinish();
        // While items are already shown, an error only raises a toast. With no items, the overlay
        // shows instead: DATA_ERROR and OFFLINE show the local error, SERVER_ERROR shows the
        // server error, and anything else shows the local error plus a toast.
        if (Lang.isNotEmpty(list)) {
            Toaster.toastLong(errorInfo);
        } else {
            if (problem == HttpProblem.DATA_ERROR || problem == HttpProblem.OFFLINE) {
                statusMgmr.showErrorOfLocal();
            } else if (problem == HttpProblem.SERVER_ERROR) {
                statusMgmr.showErrorOfServer();
            } else {
                statusMgmr.showErrorOfLocal();
                Toaster.toastLong("未知错误");
            }
        }
    }

    public void onLoadOk(List<T> data) {
        onLoadFinish();

        // A load-more that returns nothing only toasts and keeps the list. A refresh that returns
        // nothing while items are shown toasts and returns early, so 10 shown items stay.
        // Otherwise a load-more appends and a refresh replaces, then the list either shows the
        // empty overlay or clears the overlay and refreshes the adapter.
        if (isLoadMore && Lang.isEmpty(data)) {
            Toaster.toastLong("没有下一页了");
        } else {
            if (isLoadMore) {
                list = (List) Lists.combine(list, data);
            } else {
                if(Lang.isNotEmpty(list) && Lang.isEmpty(data)){
                    Toaster.toastLong("网络出问题了");
                    return;
                }
                list = data;
            }

            if (Lang.isEmpty(list)) {
                statusMgmr.showEmpty();
            } else {
                statusMgmr.clearStatus();
                mAdapter.notifyDataSetChanged(list);
            }
        }
    }


    /**
     * Hooks for the added status views; all three are left empty.
     */
    private StatusUIMgmr.OnStatusViewAddedCallback callback = new StatusUIMgmr.OnStatusViewAddedCallback() {
        @Override
        public void onErrorViewAdded(View errorOfLocalView, View errorOfServerView) {

        }

        @Override
        public void onEmptyViewAdded(View emptyView) {

        }

        @Override
        public void onLoadingViewAdded(View loadingView) {

        }
    };

    public List<T> getList() {
        return list;
    }

    public AyoCondition getCondition() {
        return condition;
    }

    protected PullToRefreshListView getListView() {
        return lv_articles;
    }

}
