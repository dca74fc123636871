/*
 * Loads comments for one host page by page and turns each response into list rows. loadData clears
 * the two section-title flags on the first page, then requests that page. The callback adds a
 * "热门评论" title before the first hot comments and a "最新评论" title before the first new comments. As
 * a result, each title appears once across all pages until the next first-page load.
 */
package com.torlavel.more.breaker.ui.comment;

import car.more.worse.event.LoginOkEvent;
import car.more.worse.model.bean.comment.CommentInfo;
import car.more.worse.model.bean.comment.CommentVO;
import car.more.worse.model.bean.comment.TitleItem;
import car.more.worse.model.http.worker.WorkerComment;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章评论和评论回复
 */
public class CommentPage extends CommentListFragment {

    @Override
    public void loadData(AyoCondition condition) {
        CommentCommonCondition cnd = (CommentCommonCondition)condition;
        // A reload from pageStart clears both flags, so the titles are added again to the fresh
        // list.
        if(cnd.page == cnd.pageStart){
            hasTitleAll = false;
            hasTitleHot = false;
        }

        // Only hostId and the page number go to the request; the result arrives in
        // commentListCallback.
        WorkerComment.getCommentListByType("评论列表", hostId, cnd.page, commentListCallback);
    }

    /**
     * These flags persist across pages so a title is not repeated when later pages are appended.
     */
    private boolean hasTitleHot = false;
    private boolean hasTitleAll = false;

    private BaseHttpCallback<CommentVO> commentListCallback = new BaseHttpCallback<CommentVO>() {
        @Override
        public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, CommentVO t) {
            if (isSuccess) {
                List<ItemBean> list = new ArrayList<ItemBean>();

                // Example: page 1 with 2 hot and 3 new comments gives hot title, 2 hot rows, new
                // title, 3 new rows, which is 7 rows. A later page with 3 new comments and no hot
                // ones adds only those 3 rows.
                if(Lang.isNotEmpty(t.hotComment)){
                    if (!hasTitleHot) {
                        TitleItem info = new TitleItem();
                        info.name = "热门评论";
                        list.add(info);
                        hasTitleHot = true;
                    }

                    for(CommentInfo c : t.hotComment){
                        list.add(c);
                    }
                }


                // A page is delivered only when it has new comments. Otherwise onLoadOk(null) is
                // called and any hot rows built above are not passed on.
                if(Lang.isNotEmpty(t.newComment)){
                    if (!hasTitleAll) {
                        TitleItem info = new TitleItem();
                        info.name = "最新评论";
                        list.add(info);
                        hasTitleAll = true;
                    }

                    for(CommentInfo c : t.newComment){
                        list.add(c);
                    }

                    onLoadOk(list);
                }else{
                    onLoadOk(null);
                }
            }else{
                // A failure is reported with empty strings and code 1.
                onLoadFail(false,"","",1);
            }
        }
    };


    /**
     * Receives login events on the main thread, but the body is empty, so logging in reloads
     * nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LoginOkEvent e) {
    }



}
