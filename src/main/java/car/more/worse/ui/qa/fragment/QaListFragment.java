/*
 * Main QA list: pages of QA items come from WorkerQaCore.getQaList using a page number plus a
 * lastId cursor held in QACondition, and QaListTemplate binds them. The last non-empty response is
 * kept in respQaListDel and the template in qaListTemplate, both public. While the view exists,
 * the fragment listens on EventBus to drop a removed item in place and to rerun onLoadOk when a
 * collection state changes.
 */
package car.more.worse.ui.qa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import car.more.worse.Config;
import car.more.worse.event.EditQaCollectionEvent;
import car.more.worse.event.IsCollectionEvent;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.bean.qa.RespQaList;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.ui.qa.adapter.QaListTemplate;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lists;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.template.recycler.AyoListTemplateFragment;
import org.torbevo.template.recycler.condition.AyoCondition;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * QA问答 列表
 */
public class QaListFragment extends AyoListTemplateFragment {

    /**
     * Last response that had a question list; null until the first such load, and not cleared by
     * empty or failed loads.
     */
    public RespQaList respQaListDel;

    /**
     * Cursor for paging by item id: a pull-down resets lastId to "0", and a pull-up takes the id
     * of the list's last element. For example, a last QA id of "57" makes the next request send
     * "57". An empty list falls back to "0".
     */
    public class QACondition extends AyoCondition {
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
            QA qa = Lists.lastElement(list);
            if (qa != null) {
                lastId = qa.id;
            } else {
                lastId = "0";
            }
        }
    }

    @Override
    public void loadData(AyoCondition cnd) {
        QACondition cond = (QACondition) cnd;
        WorkerQaCore.getQaList(cond.page, cond.lastId, new BaseHttpCallback<RespQaList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespQaList respQaList) {
                if (isSuccess) {
                    Config.qa.setQaListRefreshTime();
                    if (respQaList == null || respQaList.questionList == null) {
                        onLoadOk(null);
                    } else {
                        respQaListDel = respQaList;
                        onLoadOk(AyoSoloAdapter.upgrade(respQaList.questionList));
                    }
                } else {
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the view is built and is paired with unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelItem(EditQaCollectionEvent e) {
        // The bean is removed from the data first, then only the given position is announced, so
        // the event's position must match the item's adapter position.
        list.remove(e.bean);
        notifyItemRemoved(e.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(IsCollectionEvent e) {
        // Reruns onLoadOk without new data when a collection state changes.
        onLoadOk();
    }


    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> list = new ArrayList<>();
        // Kept in a field as well as returned, so the template instance the adapter uses is
        // reachable from outside.
        qaListTemplate = new QaListTemplate(getActivity());
        list.add(qaListTemplate);
        return list;
    }

    @Override
    public AyoCondition initCondition() {
        return new QACondition(1);
    }

    public QaListTemplate qaListTemplate;

    @Override
    public void loadCache() {
    }

}
