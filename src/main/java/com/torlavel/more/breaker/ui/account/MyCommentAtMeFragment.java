/*
 * Paged list of comments that mention the current user. The list template takes a condition from
 * initCondition and passes it to loadData. This class fetches that page through WorkerComment and
 * returns the list or the failure to the template. MyCondition holds the page number: pull-down
 * and reset set it to 1, and pull-up advances it. Each row is drawn by MyCommentAtMeTemplate.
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

public class MyCommentAtMeFragment extends AyoListTemplateFragment<MyCommentInfo> {
    /**
     * Empty, so no cached rows are shown before the server responds.
     */
    @Override
    public void loadCache() {

    }

    @Override
    public void loadData(AyoCondition cond) {
        // Only page is sent; startId is kept up to date but not passed to this call.
        WorkerComment.getAtMyComment("@我的评论", ((MyCondition)cond).page, new BaseHttpCallback<List<MyCommentInfo>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<MyCommentInfo> t) {
                if(isSuccess){
                    onLoadOk(t);
                }else{
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                }
            }
        });
    }

    @Override
    public AyoCondition initCondition() {
        // Starts at page 1, matching the initial value of MyCondition's own page field.
        return new MyCondition(1);
    }

    private class MyCondition extends AyoCondition{
        public String startId = "0";
        public int page = 1;
        public MyCondition(int pageStart) {
            super(pageStart);
        }

        @Override
        public void onPullDown() {
            startId = "0";
            page = 1;
        }

        @Override
        public void onPullUp() {
            page ++;
            // startId becomes the id of the last item already loaded, or "0" if the list is empty.
            // For example, after a first page whose last id is 57, pull-up sets page to 2 and
            // startId to 57.
            MyCommentInfo last = Lists.lastElement(MyCommentAtMeFragment.this.list);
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

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> templates = new ArrayList<>();
        templates.add(new MyCommentAtMeTemplate(getActivity()));
        return templates;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopFavEvent e){} //占位

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TopUnFavEvent e){} //占位
}
