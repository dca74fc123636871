/*
 * Runs a keyword search over Q&A entries and shows the results in a paged list fragment, with a
 * page-state overlay for loading and empty results. setKeyword stores the search term and calls
 * refreshAuto; loadData sends the page, the last-seen id and the keyword to
 * WorkerQaCore.getQaSoSoList and passes the results to onLoadOk or onLoadFail. After each reply it
 * also switches the PageManager overlay, which onCreateViewFinished creates in the loading state.
 * While the view exists, EditQaCollectionEvent posts arriving over EventBus remove the affected
 * row.
 */
package car.more.worse.ui.qa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import car.more.worse.Config;
import car.more.worse.event.EditQaCollectionEvent;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.bean.qa.RespQaList;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.ui.qa.adapter.QaListTemplate;

import com.fentalin.pagestate.PageManager;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lists;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.AyoListTemplateFragment;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页面
 */
public class QaSoSoListFragment extends AyoListTemplateFragment {
    public QaListTemplate qaListTemplate;
    /**
     * Cursor paging: lastId is "0" after a refresh and holds the last loaded item's id after a
     * load-more.
     */
    public class QACondition extends AyoCondition{
        public String lastId = "0";
        public QACondition(int pageStart) {
            super(pageStart);
        }
        @Override
        public void onPullDown() {
            super.onPullDown();
            lastId = "0";
        }
        @Override
        public void onPullUp() {
            super.onPullUp();
            // The cursor comes from the last item already in list; if the list is empty it falls
            // back to "0".
            QA bean = Lists.<QA>lastElement(list);
            if(bean != null){
                lastId = bean.id;
            }else{
                lastId = "0";
            }
        }
    }

    String key;
    public void setKeyword(String k){
        // loadData reads key on every request, including later load-more pages, so the new keyword
        // applies from this refresh onward.
        this.key = k;
        refreshAuto();
    }

    @Override
    public void loadData(final AyoCondition cnd) {
        QACondition cond = (QACondition)cnd;
        // cond and cnd are the same object; cnd is declared final so the callback can read its
        // page.
        WorkerQaCore.getQaSoSoList(cond.page, cond.lastId, key,new BaseHttpCallback<RespQaList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespQaList data) {
                if(isSuccess) {
                    Config.qa.setQaListRefreshTime();
                    if (data != null && data.questionList != null) {
                        respQaListDel = data;
                        onLoadOk(AyoSoloAdapter.upgrade(data.questionList));
                        // A non-empty page always reveals the list. An empty page shows the empty
                        // overlay only when it is page 1; for example, an empty page 3 leaves the
                        // earlier results visible.
                        if(!isEmpty(data.questionList)){
                            pageStateManager.showContent();
                        }else{
                            if(cnd.page == 1) {
                                pageStateManager.showEmpty();
                            }
                        }
                    } else {
                        // A missing body is treated like an empty result and follows the same
                        // first-page rule.
                        onLoadOk(null);
                        if(cnd.page == 1) {
                            pageStateManager.showEmpty();
                        }
                    }
                }else{
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                    // The overlay is switched to content after a failure too, so it does not
                    // remain in the loading state.
                    pageStateManager.showContent();
                }
            }
        });
    }

    PageManager pageStateManager;
    @Override
    protected void onCreateViewFinished(View view, XRecyclerView recyclerView) {
        super.onCreateViewFinished(view, recyclerView);
        // initInApp runs before init each time the view is created; init attaches the overlay to
        // the recycler view with the empty-result text, and its retry action only shows a toast.
        PageManager.initInApp(getContext());
        pageStateManager = PageManager.init(recyclerView, "暂无搜索结果", true, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "点击重试了...", Toast.LENGTH_LONG).show();
            }
        });
        // The overlay stays in the loading state until a reply calls showContent or showEmpty.
        pageStateManager.showLoading();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; EventBus rejects a second registration of
        // the same object.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void loadCache() {
    }

    public RespQaList respQaListDel;
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelItem(EditQaCollectionEvent e){
        // Removes by object equality but notifies by e.position, so the position must be the
        // bean's index in list.
        list.remove(e.bean);
        notifyItemRemoved(e.position);
    }

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> list = new ArrayList<AyoItemTemplate>();
        // A new template is built on each call, and the latest one is kept in qaListTemplate.
        qaListTemplate = new QaListTemplate(getActivity());
        list.add(qaListTemplate);
        return list;
    }

    @Override
    public AyoCondition initCondition() {
        // Starts at page 1, which is the value the empty-overlay checks in loadData compare
        // against.
        return new QACondition(1);
    }
}
