/*
 * Shows a paged list of case items filtered by a series and a keyword, with loading, empty and
 * content states laid over the list. Callers set both filters through the chained setters or
 * through setKeyword, which also shows the loading state and refreshes. loadData sends the
 * condition's page number with both filters to the case request and hands the results to the base
 * list. While its view exists, the fragment listens on the default EventBus. Its handlers find the
 * matching item by case id in the shared list, update its fields, and patch the visible row found
 * by that same id used as a view tag.
 */
package car.more.worse.ui.cases;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import car.more.worse.event.CaseFavEvent;
import car.more.worse.event.CaseStarBadEvent;
import car.more.worse.event.CaseStarGoodEvent;
import car.more.worse.event.CaseUnFavEvent;
import car.more.worse.event.EditCollection;
import car.more.worse.model.bean.CaseItem;
import car.more.worse.model.http.worker.WorkerCase;
import car.more.worse.ui.cases.adapter.CaseListTemplate;

import com.fentalin.pagestate.PageManager;
import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.AyoListTemplateFragment;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaseSoSoListFragment extends AyoListTemplateFragment<CaseItem> {

    public static class CaseCondition extends AyoCondition {
        public CaseCondition(int pageStart) {
            super(pageStart);
        }

        public String pserid;
        public String caseId;
        public String keywords;
    }

    /**
     * Both filters default to empty strings and are read on each loadData call, so a change
     * applies from the next request.
     */
    protected String pseries = "";
    protected String keyword = "";

    /**
     * Returns this so calls can be chained before the fragment is shown; unlike setKeyword, it
     * starts no load.
     */
    public CaseSoSoListFragment pseries(String pseries){
        this.pseries = pseries;
        return this;
    }

    public CaseSoSoListFragment keyword(String keyword){
        this.keyword = keyword;
        return this;
    }

    /**
     * Needs pageStateManager, so it can only be called after onCreateViewFinished has run; it
     * replaces both filters, shows the loading state and triggers the base list's automatic
     * refresh.
     */
    public void setKeyword(String key, String pseries){
        this.keyword = key;
        this.pseries = pseries;
        pageStateManager.showLoading();
        refreshAuto();
    }

    @Override
    public void loadData(AyoCondition cond) {
        // The base list must pass CaseListFragment's condition type, because the cast expects it;
        // the page number goes to the request as a string.
        final CaseListFragment.CaseCondition cnd = (CaseListFragment.CaseCondition) cond;
        WorkerCase.getCaseList("案例列表3", pseries, keyword, "" + cnd.page, new BaseHttpCallback<List<CaseItem>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<CaseItem> caseItems) {
                if (isSuccess) {
                    // Results go to the base list first. The empty state is shown only when page 1
                    // comes back empty, so an empty later page leaves the loaded rows on screen.
                    onLoadOk(caseItems);
                    if(!isEmpty(caseItems)){
                        pageStateManager.showContent();
                    }else{
                        if(cnd.page == 1){
                            pageStateManager.showEmpty();
                        }
                    }
                    if(isLoadMore){

                    }
                } else {
                    // On failure the server's reason is passed on, and the content state is
                    // restored so the loading view does not stay up.
                    onLoadFail(false, "server-error", resp.dataErrorReason, 1);
                    pageStateManager.showContent();
                }
            }
        });
    }

    /**
     * Paging starts at page 1, the value loadData checks when deciding whether an empty result
     * means there are no results at all.
     */
    @Override
    public AyoCondition initCondition() {
        CaseListFragment.CaseCondition cond = new CaseListFragment.CaseCondition(1);
        cond.pserid = pseries;
        cond.keywords = keyword;
        return new CaseListFragment.CaseCondition(1);
    }

    PageManager pageStateManager;

    @Override
    protected void onCreateViewFinished(View root, final XRecyclerView mXRecyclerView) {
        super.onCreateViewFinished(root, mXRecyclerView);
        // The page manager is set up with the context before it wraps the recycler view. Its empty
        // text reads as no search results, its retry callback shows a toast, and the loading state
        // stays until the first response.
        PageManager.initInApp(getContext());
        this.pageStateManager = PageManager.init(mXRecyclerView, "暂无搜索结果", true, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "点击重试了...", Toast.LENGTH_LONG).show();
            }
        });
        pageStateManager.showLoading();
    }


    @Override
    public void loadCache() {


    }

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> t = new ArrayList<>();
        caseListTemplate = new CaseListTemplate(getActivity());
        t.add(caseListTemplate);
        return t;
    }

    public CaseListTemplate caseListTemplate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView means the handlers run only while
        // the list view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Posted by the row template after an unfavourite request. It removes the bean and animates
     * out the row at the position captured when that row was bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelItem(EditCollection e){
        list.remove(e.bean);
        this.notifyItemRemoved(e.position);
    }

    /**
     * Only the bean's isCollect flag changes; the row picks up the new flag the next time it is
     * bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseStatusChagned(CaseFavEvent e){
        CaseItem caseItem = findBean(e.caseId);
        if(caseItem != null)caseItem.isCollect = 1;
        findItemView(e.caseId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseStatusChagned(CaseUnFavEvent e){
        CaseItem caseItem = findBean(e.caseId);
        if(caseItem != null)caseItem.isCollect = 0;
        findItemView(e.caseId);
    }

    /**
     * A like sets isHandle to 1 and bumps zanNum. If the row is attached, it also switches the
     * like icon and adds one to the number shown, so a row showing 7 reads 8 without a rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseStatusChagned(CaseStarGoodEvent e){
        CaseItem caseItem = findBean(e.caseId);
        if(caseItem != null) {
            caseItem.isHandle = 1;
            caseItem.zanNum++;
        }
        View itemView = findItemView(e.caseId);
        if(itemView != null){
            TextView tv_praise = itemView.findViewById(R.id.tv_praise);
            TextView tv_tread = itemView.findViewById(R.id.tv_tread);
            ImageView iv_praise = itemView.findViewById(R.id.iv_praise);
            ImageView iv_tread = itemView.findViewById(R.id.iv_tread);

            iv_praise.setImageResource(R.drawable.ic_good_small_yes);
            tv_praise.setText("" + (Lang.toInt(tv_praise.getText().toString()) + 1));
        }
    }

    /**
     * Same pattern for a dislike: isHandle becomes 2, and badNum, the dislike icon and the
     * displayed dislike count change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseStatusChagned(CaseStarBadEvent e){
        CaseItem caseItem = findBean(e.caseId);
        if(caseItem != null) {
            caseItem.isHandle = 2;
            caseItem.badNum++;
        }
        View itemView = findItemView(e.caseId);
        if(itemView != null){
            TextView tv_praise = itemView.findViewById(R.id.tv_praise);
            TextView tv_tread = itemView.findViewById(R.id.tv_tread);
            ImageView iv_praise = itemView.findViewById(R.id.iv_praise);
            ImageView iv_tread = itemView.findViewById(R.id.iv_tread);

            iv_tread.setImageResource(R.drawable.ic_bad_small_yes);
            tv_tread.setText("" + (Lang.toInt(tv_tread.getText().toString()) + 1));
        }
    }

    /**
     * Scans the shared list in order, skipping entries that are not CaseItem, and returns the
     * first item whose case id equals the given one, or null when none matches.
     */
    private CaseItem findBean(String caseId){
        for(int i = 0; i < Lang.count(list); i++){
            Object o = list.get(i);
            if(o instanceof CaseItem){
                CaseItem item = (CaseItem) o;
                if(item.caseId.equals(caseId)){
                    return item;
                }
            }
        }
        return  null;
    }

    /**
     * Works because CaseListTemplate tags each row's rl_content view with its case id; returns
     * null when no attached view carries the tag.
     */
    private View findItemView(String caseId){
        View itemView = mXRecyclerView.findViewWithTag(caseId);
        return itemView;
    }
}
