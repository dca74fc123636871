/*
 * Lists the user's favorite posts page by page, with an empty-state page when there are none.
 * After the base setup, onCreateViewFinished wraps the recycler in a page-state manager. The
 * callback in loadData then switches that manager between content and empty states, so it relies
 * on that setup having run. Event-bus handlers remove items that were deleted from the collection
 * and keep the collect and like flags of the loaded Top items in step.
 */
package com.torlavel.more.breaker.ui.top.fragment;

import android.view.View;
import android.widget.Toast;

import car.more.worse.event.EditTopCollection;
import car.more.worse.event.TopFavEvent;
import car.more.worse.event.TopLikeEvent;
import car.more.worse.event.TopUnFavEvent;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.http.worker.WorkerTop;

import com.fentalin.pagestate.PageManager;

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

public class TopListFavFragment extends TopListFragment{

    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        // The base setup runs first. The page-state manager is created only afterwards, around the
        // same recycler.
        super.onCreateViewFinished(root, mXRecyclerView);
        PageManager.initInApp(getContext());
        // Shows an empty-state text for an empty first page. The retry action only shows a toast
        // and does not reload anything.
        pageStateManager = PageManager.init(mXRecyclerView, "暂无收藏", true, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "点击重试了...", Toast.LENGTH_LONG).show();
            }
        });
    }
    PageManager pageStateManager;

    @Override
    public void loadData(AyoCondition cond) {
        final TopCommonCondition cnd = ((TopCommonCondition) cond);
        // Fetches one page of favorites. The callback reads cnd.page, which is why it is captured
        // as final.
        WorkerTop.topFavList("top list", cnd.page, new BaseHttpCallback<List<Top>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<Top> t) {
                if (isSuccess) {
                    onLoadOk(t);
                    // A non-empty page always shows content. An empty page shows the empty state
                    // only when it is page 1. For example, an empty page 2 leaves the previous
                    // state and rows untouched.
                    if (!isEmpty(t)) {
                        pageStateManager.showContent();
                    } else if (cnd.page == 1) {
                        pageStateManager.showEmpty();
                    }
                } else {
                    // On failure, the reason and code are read from resp, and the search bar is
                    // hidden.
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                    hideSearchBar();
                }
            }
        });
        
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelItem(EditTopCollection e){
        list.remove(e.bean);
        notifyItemRemoved(e.position);
    }

    @Override
    public AyoCondition initCondition() {
        // Each new condition starts at page 1.
        return new TopCommonCondition(1);
    }
    @Override
    protected List<AyoItemTemplate> getTemplate() {
        return TopTemplateConfig.newAdapterForCarUser(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent e) {
        if (Lang.isNotEmpty(list)) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent e) {
        if (Lang.isNotEmpty(list)) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopLikeEvent e) {
        if (Lang.isNotEmpty(list)) {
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
