/*
 * Serves as the base for comment list fragments. It holds a host id and type set through chained
 * setters, registers with the event bus while its view exists, and supplies two item templates
 * plus a paging condition. The condition tracks a page number and a startId cursor. Pulling down
 * or resetting puts the cursor back to "0", while pulling up advances the page and takes the id of
 * the last loaded item. CommentPage, below, supplies loadData.
 */
package com.torlavel.more.breaker.ui.comment;

import android.view.View;

import car.more.worse.event.CommentCreatedEvent;
import car.more.worse.model.bean.comment.CommentInfo;

import com.torlavel.more.breaker.ui.comment.adapter.CommentTemplate;
import com.torlavel.more.breaker.ui.comment.adapter.CommentTitleTemplate;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.lang.Lists;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.AyoListTemplateFragment;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.EventBus;

/**
 * 文章评论
 **/
public abstract class CommentListFragment extends AyoListTemplateFragment<ItemBean> {

    protected String hostId;
    protected int type;

    /**
     * Like type, this must be set before getTemplate runs, because the template copies the value
     * at that point.
     */
    public CommentListFragment hostId(String id) {
        this.hostId = id;
        return this;
    }

    public CommentListFragment type(int type) {
        this.type = type;
        return this;
    }

    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        super.onCreateViewFinished(root, mXRecyclerView);
        // Registration follows view creation and is undone in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(CommentCreatedEvent e) {
        refreshAuto();
    }

    /**
     * Nothing is restored from a cache; rows come only from loadData.
     */
    @Override
    public void loadCache() {

    }

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> templates = new ArrayList<>();

        // Two templates are registered: CommentInfo rows go to CommentTemplate, and title rows go
        // to CommentTitleTemplate.
        templates.add(new CommentTemplate(getActivity()).type(type).hostId(hostId));
        templates.add(new CommentTitleTemplate(getActivity()));
        return templates;
    }

    @Override
    public AyoCondition initCondition() {
        // Paging starts at page 1.
        return new CommentCommonCondition(1);
    }

    class CommentCommonCondition extends AyoCondition {
        /**
         * Cursor value for the next request; "0" is the value used for a fresh load.
         */
        public String startId = "0";

        public CommentCommonCondition(int pageStart) {
            super(pageStart);
        }

        @Override
        public void onPullDown() {
            super.onPullDown();
            startId = "0";
        }

        @Override
        public void onPullUp() {
            super.onPullUp();
            // Moves to the next page and takes the id of the last item in the loaded list as the
            // cursor. That item is cast to CommentInfo, so it must not be a title row.
            page ++;
            CommentInfo last = (CommentInfo)Lists.lastElement(CommentListFragment.this.list);
            // An empty list yields null, which keeps the cursor at "0".
            if(last == null){
                startId = "0";
            }else{
                startId = last.id;
            }
        }

        @Override
        public void reset() {
            super.reset();
            startId = "0";
        }
    }
}
