/*
 * Collection list for fixers: it reuses QaListFragmentCollection's setup but fetches pages of
 * QA.QaList wrappers from qaFavFixerList. It unwraps each wrapper's info into a plain QA list and
 * hands that to the list. It reloads itself whenever an EditCollection event arrives.
 */
package car.more.worse.ui.qa.fragment;

import car.more.worse.Config;
import car.more.worse.event.EditCollection;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.http.worker.WorkerQaCore;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fixer 的收藏QA列表
 * 只区别于普通的收藏的一点：需要把 qa.info 取出来；
 */
public class QaListFavFixerFragment extends QaListFragmentCollection {

    @Override
    public void loadData(AyoCondition cnd) {
        QACondition cond = (QACondition) cnd;
        WorkerQaCore.qaFavFixerList("收藏QA列表2", cond.page, new BaseHttpCallback<List<QA.QaList>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<QA.QaList> t) {
                if (isSuccess) {
                    Config.qa.setQaListRefreshTime();
                    // Each wrapper's info is copied in order, one QA per wrapper.
                    List<QA> qa = new ArrayList<QA>();
                    for (int i = 0; i < Lang.count(t); i++) {
                        qa.add(t.get(i).info);
                    }

                    // Emptiness is tested on the raw wrapper list t; a null or empty response
                    // sends null to onLoadOk, otherwise the unwrapped list goes in.
                    if (Lang.isEmpty(t)) {
                        onLoadOk(null);
                    } else {
                        onLoadOk(AyoSoloAdapter.upgrade(qa));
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
        // Any collection edit reloads the list through the recycler's refresh.
        mXRecyclerView.setRefresh();
    }
}
