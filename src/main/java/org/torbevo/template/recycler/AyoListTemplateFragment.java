/*
 * Paged list screen whose view is a single XRecyclerView built in code and drawn from the
 * subclass's item templates. Refresh and load-more events set isLoadMore, move the shared
 * condition and call loadData. The subclass reports back through onLoadOk or onLoadFail, which
 * close the loading state and update the kept list. The list field outlives the view, so a
 * recreated view shows the previous rows.
 */
package org.torbevo.template.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.core.activity.AyoFragment;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.template.recycler.condition.AyoCondition;

/**
 * 分页列表页面的模板：界面就是一个XRecyclerView（代码里创建，不用布局），条目由getTemplate()的模板画
 *
 * 分页规则：
 * - 刷新（下拉、refreshAuto()、创建完界面时的第一次加载）：isLoadMore = false，condition.onPullDown()（回到第一页），loadData(condition)
 * - 加载更多（滑到底）：isLoadMore = true，condition.onPullUp()（下一页），loadData(condition)
 * - 子类在loadData的结果里调onLoadOk(data)：刷新时data替换list，加载更多时接在list后面；
 *   加载更多拿到空的就是没有更多了（notifyNotAnyMore()，到下次刷新前不再加载更多）
 * - 失败调onLoadFail(...)，收起刷新或加载提示，交给notifyError
 */
public abstract class AyoListTemplateFragment<T> extends AyoFragment {

    protected XRecyclerView mXRecyclerView;
    protected List<T> list;
    /** 当前这次加载是不是加载更多 */
    protected boolean isLoadMore = false;

    private AyoCondition condition;
    private AyoSoloAdapter<T> adapter;
    /**
     * Set through enableInitAfterViewCreated and read once, when the view is ready.
     */
    private boolean initAfterViewCreated = true;
    /** 上一次加载更多失败了，下次加载更多还加载同一页 */
    private boolean loadMoreFailed = false;

    /** 按condition加载，结果交给onLoadOk或onLoadFail */
    public abstract void loadData(AyoCondition condition);

    /** 分页条件，创建界面时调一次 */
    public abstract AyoCondition initCondition();

    /** 条目模板 */
    protected abstract List<AyoItemTemplate> getTemplate();

    /** 加载缓存（有的话调onLoadOk），在第一次加载之前 */
    public abstract void loadCache();

    /**
     * 界面创建完是否马上加载第一页（默认是）；不是的话等refreshAuto()
     */
    public void enableInitAfterViewCreated(boolean enable) {
        this.initAfterViewCreated = enable;
    }

    @Override
    protected int getLayoutId() {
        // 不用布局，见onCreateView
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates the list view directly instead of inflating a layout, then runs the setup in
        // onCreateView(View).
        XRecyclerView rv = new XRecyclerView(getActivity());
        onCreateView(rv);
        return rv;
    }

    @Override
    public void onCreateView(View root) {
        mXRecyclerView = (XRecyclerView) root;
        // The condition and adapter are created before the loading listener is set, so both exist
        // whenever it fires.
        condition = initCondition();
        adapter = new AyoSoloAdapter<>(getActivity(), getTemplate());
        mXRecyclerView.setAdapter(adapter);
        // Rows kept from an earlier view appear at once on the new adapter.
        if (list != null) adapter.notifyDataSetChanged(list);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                loadMoreFailed = false;
                condition.onPullDown();
                loadData(condition);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // After a failed load-more the page is not advanced, so the same page is retried.
                // With pageStart 1: refresh asks for page 1 and load-more for page 2; if that
                // fails, the next load-more asks for page 2 again.
                if (!loadMoreFailed) condition.onPullUp();
                loadMoreFailed = false;
                loadData(condition);
            }
        });
        onCreateViewFinished(root, mXRecyclerView);
    }

    /**
     * 界面好了：子类在这里配置列表（加header、关掉下拉等），最后调super，super读缓存并开始第一次加载
     */
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        loadCache();
        // The cache is requested before the first fetch starts.
        if (initAfterViewCreated) refreshAuto();
    }

    /** 刷新，从第一页重新加载（界面还没创建时什么也不做） */
    public void refreshAuto() {
        // Relies on the list's setRefresh to start a refresh; before the view exists it does
        // nothing.
        if (mXRecyclerView != null) mXRecyclerView.setRefresh();
    }

    public void onLoadOk(List<T> data) {
        // isLoadMore reflects the most recently started load, so the result is applied as that
        // kind of load.
        if (isLoadMore) {
            mXRecyclerView.loadMoreComplete();
            // An empty or null page ends paging: the list is marked as having no more and the hook
            // is called, while existing rows stay.
            if (isEmpty(data)) {
                mXRecyclerView.setNoMore(true);
                notifyNotAnyMore();
            } else {
                if (list == null) list = new ArrayList<>();
                list.addAll(data);
            }
        } else {
            mXRecyclerView.refreshComplete();
            // A refresh replaces the rows with a copy, so later appends never change the caller's
            // list.
            list = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        }
        adapter.notifyDataSetChanged(list);
    }

    /** list里的数据自己变了（比如改了某条的状态），重画 */
    public void onLoadOk() {
        adapter.notifyDataSetChanged(list);
    }

    /**
     * @param isLoadFromCache 是不是读缓存失败
     * @param error           错误类型，比如"server-error"
     * @param errormsg        给用户看的错误信息
     */
    public void onLoadFail(boolean isLoadFromCache, String error, String errormsg, int code) {
        // Only a failed load-more is remembered; a failed refresh just closes the refresh state
        // and keeps the current rows.
        if (isLoadMore) {
            mXRecyclerView.loadMoreComplete();
            loadMoreFailed = true;
        }
        else mXRecyclerView.refreshComplete();
        notifyError(isLoadFromCache, error, errormsg, code);
    }

    /** 加载失败时的提示，默认吐司错误信息 */
    public void notifyError(boolean isLoadFromCache, String error, String errormsg, int code) {
        if (errormsg != null && errormsg.length() > 0) Toaster.toastShort(errormsg);
    }

    /** 加载更多时没有数据了 */
    public void notifyNotAnyMore() {
    }

    /** list里position那条刚被删掉 */
    public void notifyItemRemoved(int position) {
        // Call this after removing the row from list; only the adapter is notified here.
        adapter.notifyItemRemoved(position);
    }

    protected boolean isEmpty(List<?> l) {
        return l == null || l.isEmpty();
    }
}
