/*
 * Paged list of Top items matching a keyword and a numeric type, built on TopListFragment.
 * setKeyword stores the query and asks the base class to refresh. loadData sends the stored key,
 * the stored type and the condition's page to WorkerTop, then passes the result to the base class
 * and switches PageManager between loading, empty and content views. Three EventBus handlers
 * update flags on matching items already in the list.
 */
package com.torlavel.more.breaker.ui;

import android.view.View;
import android.widget.Toast;

import car.more.worse.event.TopFavEvent;
import car.more.worse.event.TopLikeEvent;
import car.more.worse.event.TopUnFavEvent;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.http.worker.WorkerTop;
import car.more.worse.utils.UmengDotUtil;

import com.fentalin.pagestate.PageManager;
import com.torlavel.more.breaker.ui.top.fragment.TopListFragment;
import com.torlavel.more.breaker.ui.top.fragment.TopTemplateConfig;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends TopListFragment {
    String key;
    int type;
    PageManager pageStateManager;

    /**
     * Fields are assigned before refreshAuto, so any load it triggers reads the new keyword and
     * type.
     */
    public void setKeyword(String key, int type) {
        this.key = key;
        this.type = type;
        refreshAuto();
    }

    @Override
    public void loadData(final AyoCondition cond) {
        // Every load, including later pages, logs an analytics event carrying the type and
        // keyword.
        UmengDotUtil.getInstance().clickSearchSearch(getActivity(), "输入", type + "",key);
        // The condition must be a TopCommonCondition, as initCondition returns. Any other type
        // throws ClassCastException here.
        final TopCommonCondition cnd = (TopCommonCondition) cond;
        // The first argument is a label built from the type. For example, type 2 gives "搜索+2".
        WorkerTop.topListType("搜索+" + type, type, cnd.page, key, new BaseHttpCallback<List<Top>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<Top> t) {
                if (isSuccess) {
                    // Results reach the base class first. An empty result switches to the empty
                    // view only on page 1. An empty later page leaves the current view as it is.
                    onLoadOk(t);
                    if (!isEmpty(t)) {
                        pageStateManager.showContent();
                    } else {
                        if (cnd.page == 1) {
                            pageStateManager.showEmpty();
                        }
                    }
                } else {
                    // On failure, the base class is told with a fixed "server-error" tag and the
                    // server's reason and code. The content view is restored and the search bar
                    // hidden.
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                    pageStateManager.showContent();
                    hideSearchBar();
                }
            }
        });
    }


    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        super.onCreateViewFinished(root, mXRecyclerView);
        // initInApp is called before init on each view creation.
        PageManager.initInApp(getContext());
        // The empty-view text is fixed to the no-results message. The retry action only shows a
        // toast and starts no new load.
        pageStateManager = PageManager.init(mXRecyclerView, "暂无搜索结果", true, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "点击重试了...", Toast.LENGTH_LONG).show();
            }
        });
        // The list stays in the loading state until the first response switches it.
        pageStateManager.showLoading();
    }

    @Override
    public AyoCondition initCondition() {
        // Loading starts at page 1. The page-1 check in loadData depends on this.
        return new TopCommonCondition(1);
    }


    @Override
    protected List<AyoItemTemplate> getTemplate() {
        return TopTemplateConfig.newAdapterForCarUser(getActivity());
    }

    /**
     * Walks the loaded list, skips entries that are not Top, and marks every item whose id matches
     * as collected (isCollect = 1). Only the item fields change here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent e) {
        if (Lang.isNotEmpty(this.list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    if (top.id.equals(e.topId)) {
                        top.isCollect = 1;
                    }
                }
            }
        }
    }

    /**
     * The inverse of the favourite handler: matching items get isCollect = 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent e) {
        if (Lang.isNotEmpty(this.list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    if (top.id.equals(e.topId)) {
                        top.isCollect = 0;
                    }
                }
            }
        }
    }

    /**
     * Marks matching items as handled (isHandle = 1). No handler here sets it back to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopLikeEvent e) {
        if (Lang.isNotEmpty(this.list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    if (top.id.equals(e.topId)) {
                        top.isHandle = 1;
                    }
                }
            }
        }
    }
}
