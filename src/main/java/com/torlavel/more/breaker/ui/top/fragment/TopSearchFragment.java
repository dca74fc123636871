/*
 * Shows Top search results for a keyword on top of TopListFragment's caching, banner and paging
 * behaviour. setKeyword stores the term and triggers a refresh, and loadData requests the current
 * page with that term, routing success to onLoadOk and failure to onLoadFail. Favourite,
 * unfavourite and like events received over EventBus update the matching items' flags in the
 * loaded list.
 */
package com.torlavel.more.breaker.ui.top.fragment;

import car.more.worse.event.TopFavEvent;
import car.more.worse.event.TopLikeEvent;
import car.more.worse.event.TopUnFavEvent;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.http.worker.WorkerTop;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopSearchFragment extends TopListFragment {

    /**
     * 设置搜索词
     */
    String key;
    public void setKeyword(String key){
        this.key = key;
        // The keyword is stored before the refresh so the next loadData sends the new term.
        refreshAuto();
    }

    @Override
    public void loadData(final AyoCondition cond) {
        // Only the condition's page and the keyword are sent; startId from TopCommonCondition is
        // not used here.
        WorkerTop.topList("top list",
                ((TopCommonCondition) cond).page,
                key,
                new BaseHttpCallback<List<Top>>() {
                    @Override
                    public void onFinish(boolean success, HttpProblem problem, FailInfo failInfo, List<Top> tops) {
                        if(success) {
                            onLoadOk(tops);
                        }else{
                            onLoadFail(false, "server-error", failInfo.dataErrorReason, failInfo.errorCode);
                            // On failure the search bar is still scrolled away, as onLoadOk does
                            // on success.
                            hideSearchBar();
                        }
                    }
                });
    }

    @Override
    public AyoCondition initCondition() {
        return new TopCommonCondition(1);
    }

    /**
     * 模板
     */
    @Override
    protected List<AyoItemTemplate> getTemplate() {
        return TopTemplateConfig.newAdapterForCarUser(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent e){
        // Every loaded Top whose id matches gets isCollect set; non-Top entries are skipped and
        // only the model field changes.
        if(Lang.isNotEmpty(list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    if (top.id.equals(e.topId)) top.isCollect = 1;
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent e){
        if(Lang.isNotEmpty(list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    if (top.id.equals(e.topId)) top.isCollect = 0;
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopLikeEvent e){
        if(Lang.isNotEmpty(list)) {
            for (Object t : list) {
                if (t instanceof Top) {
                    Top top = (Top) t;
                    // Sets the like flag on each loaded Top with the matching id; there is no
                    // handler here that clears it.
                    if (top.id.equals(e.topId)) top.isHandle = 1;
                }
            }
        }
    }

}
