/*
 * Shows a paged list of cases. loadData requests one page from WorkerCase.getCaseList using the
 * pseries and keyword set through the chained setters, then feeds the result to the template's
 * onLoadOk or onLoadFail. Each row is drawn by one CaseListTemplate. While its view exists, the
 * fragment is registered on EventBus. Removal, favourite and like/dislike events are applied to
 * the matching CaseItem in list, and like/dislike events also update the visible row, which is
 * found by its caseId tag.
 */
package car.more.worse.ui.cases;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.event.CaseFavEvent;
import car.more.worse.event.CaseStarBadEvent;
import car.more.worse.event.CaseStarGoodEvent;
import car.more.worse.event.CaseUnFavEvent;
import car.more.worse.event.EditCollection;
import car.more.worse.model.bean.CaseItem;
import car.more.worse.model.http.worker.WorkerCase;
import car.more.worse.ui.cases.adapter.CaseListTemplate;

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

/**
 * 案例列表
 */
public class CaseListFragment extends AyoListTemplateFragment<CaseItem> {

    public CaseListTemplate caseListTemplate;
    /**
     * Both values default to empty strings, and both are sent as-is on every page request. Set
     * them before the first load.
     */
    protected String pseries = "", keyword = "";

    public CaseListFragment() {

    }

    /**
     * Returns this so the fragment can be configured in one chained expression when it is created.
     */
    public CaseListFragment pseries(String pseries) {
        this.pseries = pseries;
        return this;
    }

    public CaseListFragment keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public void loadData(AyoCondition cond) {
        CaseCondition cnd = (CaseCondition) cond;
        // The page number is sent as a string, so page 2 is sent as "2".
        WorkerCase.getCaseList("案例列表3", pseries, keyword, "" + cnd.page, new BaseHttpCallback<List<CaseItem>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<CaseItem> caseItems) {
                if (isSuccess) {
                    onLoadOk(caseItems);
                    if (isLoadMore) {

                    } else {

                    }
                } else {
                    onLoadFail(false, "server-error", resp.dataErrorReason, 1);
                }
            }
        });
    }

    @Override
    public AyoCondition initCondition() {
        // Paging starts from page 1.
        CaseCondition cond = new CaseCondition(1);
        cond.pserid = pseries;
        cond.keywords = keyword;
        return new CaseCondition(1);//必须写1
    }

    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        super.onCreateViewFinished(root, mXRecyclerView);
    }

    /**
     * No cache is used; every display comes from the network.
     */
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with onDestroyView. The handlers therefore run only while
        // mXRecyclerView exists, since they touch the visible rows.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelItem(EditCollection e){
        // Removes the bean and animates the row at the event's position. That position must match
        // the bean's index in list, or the adapter's state will disagree with the data.
        list.remove(e.bean);
        this.notifyItemRemoved(e.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseStatusChagned(CaseFavEvent e) {
        // Updates the model first, so rows rebound later show the new favourite state even if they
        // are off screen now.
        CaseItem caseItem = findBean(e.caseId);
        if (caseItem != null) {
            caseItem.isCollect = 1;
        }
        View itemView = findItemView(e.caseId);
        if (itemView != null) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseStatusChagned(CaseUnFavEvent e) {
        CaseItem caseItem = findBean(e.caseId);
        if (caseItem != null) {
            caseItem.isCollect = 0;
        }
        View itemView = findItemView(e.caseId);
        if (itemView != null) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseStatusChagned(CaseStarGoodEvent e) {
        CaseItem caseItem = findBean(e.caseId);
        if (caseItem != null) {
            // Marks the case with state 1 and raises its like count. A dislike event uses state 2
            // instead.
            caseItem.isHandle = 1;
            caseItem.zanNum++;
        }
        View itemView = findItemView(e.caseId);
        if (itemView != null) {
            final TextView tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            final TextView tv_tread = (TextView) itemView.findViewById(R.id.tv_tread);

            final ImageView iv_praise = (ImageView) itemView.findViewById(R.id.iv_praise);
            final ImageView iv_tread = (ImageView) itemView.findViewById(R.id.iv_tread);
            iv_praise.setImageResource(R.drawable.ic_good_small_yes);
            // Increments the number already shown in the row rather than the model count, so a
            // visible "12" becomes "13".
            tv_praise.setText("" + (Lang.toInt(tv_praise.getText().toString()) + 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseStatusChagned(CaseStarBadEvent e) {
        CaseItem caseItem = findBean(e.caseId);
        if (caseItem != null) {
            caseItem.isHandle = 2;
            caseItem.badNum++;
        }
        View itemView = findItemView(e.caseId);
        if (itemView != null) {
            final TextView tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            final TextView tv_tread = (TextView) itemView.findViewById(R.id.tv_tread);

            final ImageView iv_praise = (ImageView) itemView.findViewById(R.id.iv_praise);
            final ImageView iv_tread = (ImageView) itemView.findViewById(R.id.iv_tread);
            iv_tread.setImageResource(R.drawable.ic_bad_small_yes);
            tv_tread.setText("" + (Lang.toInt(tv_tread.getText().toString()) + 1));
        }
    }

    /**
     * Scans list linearly, skips entries that are not CaseItem, and returns the first entry whose
     * caseId matches. It returns null when the case is not loaded. Every CaseItem in list must
     * have a non-null caseId.
     */
    private CaseItem findBean(String caseId) {
        for (int i = 0; i < Lang.count(list); i++) {
            Object o = list.get(i);
            if (o instanceof CaseItem) {
                CaseItem item = (CaseItem) o;
                if (item.caseId.equals(caseId)) {
                    return item;
                }
            }
        }
        return null;
    }

    private View findItemView(String caseId) {
        // Finds rows only if the template tags them with their caseId. It returns null for rows
        // that are not currently attached.
        View itemView = mXRecyclerView.findViewWithTag(caseId);
        return itemView;
    }

    public static class CaseCondition extends AyoCondition {

        public String keywords;
        public String pserid;
        public String caseId;

        public CaseCondition(int pageStart) {
            super(pageStart);
        }
    }

}
