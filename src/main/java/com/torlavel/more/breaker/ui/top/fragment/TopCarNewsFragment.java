/*
 * Shows a paged list of Top articles from the Dg_newsList request, using the same condition type
 * and templates as the car-owner list. Success passes the page to onLoadOk, and failure reports
 * the server error and hides the search bar.
 */
package com.torlavel.more.breaker.ui.top.fragment;

import car.more.worse.model.bean.top.TopList;
import car.more.worse.model.http.worker.WorkerTop;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.template.recycler.condition.AyoCondition;

public class TopCarNewsFragment extends TopListFragment {
    public void loadData(AyoCondition cond) {
        // Only the page number is sent; startId on the condition is not used by this request.
        WorkerTop.Dg_newsList("导购文章", ((TopCommonCondition) cond).page, new BaseHttpCallback<TopList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, TopList t) {
                if(isSuccess){
                    onLoadOk(t.list);
                }else{
                    // The failure path assumes resp is non-null, because it reads dataErrorReason
                    // and errorCode from it.
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                    hideSearchBar();
                }
            }
        });
    }

    @Override
    public AyoCondition initCondition() {
        return new TopCommonCondition(1);
    }

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        return TopTemplateConfig.newAdapterForCarUser(getActivity());
    }

}
