/*
 * Base fragment for a pull-to-refresh grid. onCreateView asks the subclass for the grid, the
 * paging condition and the adapter. It then wires both pull directions to set isLoadMore, move the
 * condition and call loadOrderList. The subclass reports each load through onLoadOk or onLoadFail,
 * which end the pull animation and then replace or extend list, or show the empty view, an error
 * view or a toast. list holds the shown cells and is shared with subclasses, while statusMgmr
 * swaps the status layouts over the grid.
 */
package car.more.worse.ui.jifen;

import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import car.more.worse.base.BaseFragment;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Lists;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.old.OnViewClickListener;
import org.torbevo.old.StatusUIMgmr;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshBase;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshGridView;

/**
 * The grid twin of BaseListViewFragment: a pull-to-refresh grid whose cells report their clicks to
 * this fragment. Subclasses supply the grid, adapter, condition and loading, and report results
 * through onLoadOk or onLoadFail.
 */
public abstract class BaseGridViewFragment<T> extends BaseFragment implements OnViewClickListener<T> {

    /**
     * The grid from findListView; the status manager, the pull listeners and the adapter are all
     * attached to it.
     */
    private PullToRefreshGridView lv_articles;

    protected List<T> list;
    private BaseListAdapter<T> mAdapter;
    private AyoCondition condition;

    /**
     * Set by the pull listeners before each load; onLoadOk reads it to decide between appending
     * and replacing.
     */
    protected boolean isLoadMore = false;
    protected boolean isFirstCome = true;

    protected Handler mHandler;
    protected StatusUIMgmr statusMgmr;

    @Override
    public void onCreateView(View root) {
        mHandler = new Handler();
        // Order matters: the grid must exist and the condition be ready before initListView
        // attaches to the one and hands the other to the listeners.
        lv_articles = findListView();
        condition = initCondition();
        initListView();
    }

    public abstract void loadOrderList();

    public abstract PullToRefreshGridView findListView();

    public abstract BaseListAdapter<T> initAdapter();

    public abstract AyoCondition initCondition();

    public abstract List<T> getCache();

    public abstract boolean needCache();

    /**
     * The default allows both pulls; a subclass can override this to limit the directions.
     */
    protected void processPullableView() {
        lv_articles.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initListView() {
        // A failure while setting the status layouts is only printed, and the rest of the grid
        // setup still runs.
        try {
            statusMgmr = StatusUIMgmr.attach(lv_articles, callback);
            statusMgmr.setEmptyLayout(R.layout.genius_view_empty);
            statusMgmr.setErrorLayout(R.layout.genius_view_error_local, R.layout.genius_view_error_server);
            statusMgmr.setLoadingLayout(R.layout.genius_view_loading);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        processPullableView();

        lv_articles.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Flag and condition are updated before the load starts, so the load reads the new
                // page and onLoadOk knows to replace.
                isLoadMore = false;
                condition.onPullDown();
                BaseGridViewFragment.this.loadOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Marks the load as a next page, so onLoadOk appends its data instead of replacing
                // the cells.
                isLoadMore = true;
                condition.onPullUp();
                BaseGridViewFragment.this.loadOrderList();
            }
        });

        mAdapter = initAdapter();
        lv_articles.setAdapter(mAdapter);
    }

    public void onLoadFinish() {
        // The pull animation ends 200 ms later, posted through mHandler rather than run at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_articles.onRefreshComplete();
            }
        }, 200);
    }

    /**
     * Cells already shown stay and only a toast tells the error; with none, the error view of the
     * problem shows.
     */
    public void onLoadFail(HttpProblem problem, String errorInfo) {
        onLoadFinish();
        if (Lang.isNotEmpty(list)) {
            Toaster.toastLong(errorInfo);
        } else {
            // DATA_ERROR and OFFLINE both show the local error layout and SERVER_ERROR shows the
            // server one; any other problem shows the local layout plus a generic toast.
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

    /**
     * A refresh replaces the cells and a next page is added to them; an empty next page changes
     * nothing.
     */
    public void onLoadOk(List<T> data) {
        onLoadFinish();
        // An empty next page only shows a toast; list and the status views stay as they were.
        if (isLoadMore && Lang.isEmpty(data)) {
            Toaster.toastLong("没有下一页了");
        } else {
            if (isLoadMore) {
                list = (List) Lists.combine(list, data);
            } else {
                // A refresh that returns nothing while cells are shown keeps the old cells and
                // toasts, instead of emptying the grid.
                if (Lang.isNotEmpty(list) && Lang.isEmpty(data)) {
                    Toaster.toastLong("网络出问题了");
                    return;
                }
                list = data;
            }

            // Example: a refresh with 0 items on an empty grid shows the empty view, while 5 items
            // clear the status and give the adapter the whole list.
            if (Lang.isEmpty(list)) {
                statusMgmr.showEmpty();
            } else {
                statusMgmr.clearStatus();
                mAdapter.notifyDataSetChanged(list);
            }
        }
    }

    /**
     * Its methods do nothing; it exists only to be passed to StatusUIMgmr.attach, and as a field
     * initializer it is set before onCreateView runs.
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

    /**
     * For subclasses that need the grid itself, for example to change its mode.
     */
    protected PullToRefreshGridView getPullableView() {
        return lv_articles;
    }
}
