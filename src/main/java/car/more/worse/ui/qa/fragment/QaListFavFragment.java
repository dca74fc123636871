/*
 * Collection list of QA items, built on QaListFragmentCollection with an added page-state layer.
 * Each load fetches a page from WorkerQaCore.qaFavList. The result both feeds the list and
 * switches the PageManager between content and an empty "暂无收藏" view. EditCollection and
 * IsCollectionEvent both trigger a full refresh, so the list follows collection changes made
 * elsewhere.
 */
package car.more.worse.ui.qa.fragment;

import android.view.View;
import android.widget.Toast;

import car.more.worse.Config;
import car.more.worse.event.EditCollection;
import car.more.worse.event.IsCollectionEvent;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.http.worker.WorkerQaCore;

import com.fentalin.pagestate.PageManager;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏 的 QA问答列表
 */
public class QaListFavFragment extends QaListFragmentCollection {


    PageManager pageStateManager;
    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        super.onCreateViewFinished(root, mXRecyclerView);

        // The app-level PageManager setup runs before the recycler is wrapped; the retry action
        // only shows a toast and does not reload.
        PageManager.initInApp(getContext());
        pageStateManager = PageManager.init(mXRecyclerView, "暂无收藏", true, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "点击重试了...", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void loadData(AyoCondition cnd) {
        QACondition cond = (QACondition) cnd;
        WorkerQaCore.qaFavList("收藏QA列表2", cond.page, new BaseHttpCallback<List<QA>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<QA> t) {
                if (isSuccess) {
                    // A successful response records the refresh time in Config.qa even when the
                    // page is empty.
                    Config.qa.setQaListRefreshTime();

                    if (Lang.isEmpty(t)) {
                        onLoadOk(null);
                    } else {
                        onLoadOk(AyoSoloAdapter.upgrade(t));
                    }

                    // The empty view is only shown for page 1, so an empty later page leaves the
                    // rows already loaded visible.
                    if (!isEmpty(t)) {
                        pageStateManager.showContent();
                    } else {
                        if (((AyoCondition) cnd).page == 1) {
                            pageStateManager.showEmpty();
                        }
                    }

                } else {
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                }
            }
        });
    }

    // 收藏有变化时刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditCollection e) {
        mXRecyclerView.setRefresh();
    }

    // 收藏状态变化时刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsCollectionEvent e) {
        // Same refresh as for EditCollection.
        mXRecyclerView.setRefresh();
    }
}
