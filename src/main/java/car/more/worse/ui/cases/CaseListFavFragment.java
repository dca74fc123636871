/*
 * Lists the cases the user has favourited, page by page. It reuses CaseListFragment's row template
 * and event handling but loads through WorkerCase.caseFavList. A PageManager wraps the recycler
 * and shows an empty-state message when the first page comes back empty.
 */
package car.more.worse.ui.cases;

import android.view.View;
import android.widget.Toast;

import car.more.worse.model.bean.CaseItem;
import car.more.worse.model.http.worker.WorkerCase;

import com.fentalin.pagestate.PageManager;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.condition.AyoCondition;

/**
 * 收藏的案例列表
 */
public class CaseListFavFragment extends CaseListFragment {

    /**
     * Holds only the most recent page returned, not the whole list.
     */
    public List<CaseItem> caseItemsList;

    PageManager pageStateManager;

    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        super.onCreateViewFinished(root, mXRecyclerView);

        //一定要加上这句话，初始化PageManager
        PageManager.initInApp(this.getContext());
        // The retry action only shows a toast and does not reload anything.
        pageStateManager = PageManager.init(mXRecyclerView, "暂无收藏", true, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "点击重试了...", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void loadData(AyoCondition cond) {
        WorkerCase.caseFavList("案例列表1", ((CaseCondition) cond).page, new BaseHttpCallback<List<CaseItem>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<CaseItem> caseItems) {
                if (isSuccess) {
                    onLoadOk(caseItems);
                    caseItemsList = caseItems;
                    // A non-empty page shows the content. An empty page shows the empty state only
                    // when it is page 1, so a short later page leaves earlier rows visible.
                    if (!isEmpty(caseItems)) {
                        pageStateManager.showContent();
                    } else {
                        if (cond.page == 1) {
                            pageStateManager.showEmpty();
                        }
                    }
                    if (isLoadMore) {

                    } else {

                    }
                } else {
                    onLoadFail(false, "server-error", resp.dataErrorReason, 1);
                }
            }
        });
    }
}
