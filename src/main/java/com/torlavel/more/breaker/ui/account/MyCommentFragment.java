/*
 * Shows comment items as a paged list: loadData asks WorkerComment for one page and hands the
 * result to the base list's onLoadOk or onLoadFail. The paging state lives in the inner
 * MyCondition, which goes back to page 1 on pull-down or reset and forward one page on pull-up.
 * Every row is drawn by the single MyCommentTemplate.
 */
package com.torlavel.more.breaker.ui.account;

import car.more.worse.event.TopFavEvent;
import car.more.worse.event.TopUnFavEvent;
import car.more.worse.model.bean.account.MyCommentInfo;
import car.more.worse.model.http.worker.WorkerComment;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lists;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.template.recycler.AyoListTemplateFragment;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommentFragment extends AyoListTemplateFragment<MyCommentInfo> {

    @Override
    public void loadData(final AyoCondition cond) {
        // The cast assumes the condition is the MyCondition created in initCondition; only its
        // page number goes into the request.
        WorkerComment.getMyComment("我的评论", ((MyCondition)cond).page, new BaseHttpCallback<List<MyCommentInfo>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<MyCommentInfo> t) {
                if(isSuccess){
                    onLoadOk(t);
                }else{
                    // On failure the server's reason text and error code from resp are passed on
                    // to the base list's failure handling.
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                }
            }
        });
    }
    @Override
    public void loadCache(){

    }
    @Override
    public AyoCondition initCondition() {
        // Paging starts at 1, the same value that onPullDown and reset put back.
        return new MyCondition(1);
    }


    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> list = new ArrayList<>();
        list.add(new MyCommentTemplate(getActivity()));
        return list;
    }

    /**
     * Holds the paging cursor: page counts up from 1, and startId holds the id of the last loaded
     * item, or "0" when there is no previous item.
     */
    private class MyCondition extends AyoCondition{
        public String startId = "0";
        public int page = 1;
        public MyCondition(int pageStart){
            super(pageStart);
        }

        @Override
        public void onPullDown() {
            startId = "0";
            page = 1;
        }

        @Override
        public void onPullUp() {
            page++;

            // list holds the outer fragment's loaded items; when there is no last element, startId
            // falls back to "0", the same value a pull-down sets.
            MyCommentInfo last = Lists.lastElement(list);
            if(last == null){
                startId = "0";
            }else{
                startId = last.id;
            }
        }

        @Override
        public void reset() {
            startId = "0";
            page = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent event){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent event){
    }
}
