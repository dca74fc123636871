/*
 * Shows the user's points history in a pull-to-refresh list, using JFHistoryAdapter for the rows.
 * Each load fetches the whole history through WorkerJifen. A successful load resets the stored
 * points-message count to zero and posts a JFMesageCountUpdateEvent with zero, so listeners
 * showing the count refresh. Tapping a row whose root has the item_root id opens JFDetailActivity
 * for that record's pehd_id.
 */
package car.more.worse.ui.jifen;

import android.view.View;

import car.more.worse.model.bean.jifen.JFHistory;
import car.more.worse.model.http.worker.WorkerJifen;
import car.more.worse.ui.jifen.message.JFMesageCountUpdateEvent;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Configer;
import org.torbevo.lang.Lang;
import org.torbevo.old.OnViewClickListener;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshBase;
import org.torbevo.view.listview.pulltorefresh.PullToRefreshListView;
import org.greenrobot.eventbus.EventBus;

public class JFHistoryFragment extends BaseListViewFragment<JFHistory> implements OnViewClickListener<JFHistory> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jifen_history_list;
    }


    @Override
    public List<JFHistory> getCache() {
        // Because needCache returns false, this always returns null and the write in loadOrderList
        // never runs.
        return needCache() ? Configer.getList(CACHE_KEY, JFHistory.class) : null;
    }

    public static final String CACHE_KEY = "dsfsdf";

    @Override
    protected void processPullableView(PullToRefreshListView lv) {
        // Only pulling down from the top is enabled, so the list refreshes but never asks for a
        // next page.
        getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void loadOrderList() {
        // The full-screen loading state appears only on the first load; later refreshes rely on
        // the pull-to-refresh indicator.
        if (isFirstCome) {
            isFirstCome = false;
            statusMgmr.showLoading();
        }

        final JFHistoryCondition cond = (JFHistoryCondition) getCondition();
        BaseHttpCallback<List<JFHistory>> callback = new BaseHttpCallback<List<JFHistory>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<JFHistory> respBeans) {
                if (isSuccess) {
                    // The count is cleared only on success, so a failed load leaves any
                    // unread-points badge as it was.
                    Configer.getInstance().put("msgcount-jf", 0);
                    EventBus.getDefault().post(new JFMesageCountUpdateEvent(0));
                    if (respBeans == null) {
                        // A null result is still passed on as a completed load; only the caching
                        // step is skipped.
                        onLoadOk(null);
                    } else {
                        onLoadOk(respBeans);
                        if (needCache() && cond.pageNow == 0 && Lang.isNotEmpty(respBeans)) {
                            Configer.putObject(CACHE_KEY, respBeans);
                        }
                    }

                } else {
                    onLoadFail(problem, resp.dataErrorReason);
                }

            }
        };


        // The request takes no paging values from the condition; cond is read only for the cache
        // check.
        WorkerJifen.getJifenHistory("积分历史", callback);
    }

    @Override
    public AyoCondition initCondition() {
        // reset is called right after construction so the condition starts from its base paging
        // state before the first load.
        JFHistoryCondition cnd = new JFHistoryCondition(1);
        cnd.reset();
        return cnd;
    }

    @Override
    public boolean needCache() {
        return false;
    }


    @Override
    public BaseListAdapter<JFHistory> initAdapter() {
        return new JFHistoryAdapter(getActivity(), getList(), this);
    }

    @Override
    public PullToRefreshListView findListView() {
        return (PullToRefreshListView) findViewById(R.id.lv_articles);
    }


    @Override
    public void onViewClicked(int position, JFHistory item, View targetView, View iv) {
        int id = targetView.getId();
        // The adapter passes the row's root view, so this matches only when that root carries the
        // item_root id.
        if (id == R.id.item_root) {
            JFDetailActivity.start(getActivity(), item.pehd_id);
        }

    }
}
