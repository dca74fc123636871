/*
 * Loads Q&A entries page by page into a pull-to-refresh, load-more list built on
 * AyoListTemplateFragment. The base class gets its paging state from initCondition and passes it
 * to loadData, which sends the page number and a last-seen id to WorkerQaCore and returns the
 * parsed questionList through onLoadOk or onLoadFail. While its view exists, the fragment is
 * registered with EventBus, so an EditQaCollectionEvent posted elsewhere removes the matching row
 * in place. loadCache is empty, so nothing is shown before the first reply.
 */
package car.more.worse.ui.qa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import car.more.worse.Config;
import car.more.worse.event.EditQaCollectionEvent;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.bean.qa.RespQaList;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.ui.qa.adapter.QaListTemplateCollection;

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
 * 收藏的问答列表页
 */
public class QaListFragmentCollection extends AyoListTemplateFragment {

    public QaListTemplateCollection qaListTemplate;
    /**
     * Paging state that adds a cursor to the base page counter: lastId is "0" for a fresh load and
     * otherwise holds the id of the last loaded item.
     */
    public class QACondition extends AyoCondition{
        public String lastId = "0";
        public QACondition(int pageStart) {
            super(pageStart);
        }
        @Override
        public void onPullDown() {
            super.onPullDown();
            // A refresh starts again from the top, so the cursor goes back to "0" along with the
            // page reset done by the base class.
            lastId = "0";
        }
        @Override
        public void onPullUp() {
            super.onPullUp();
            // The cursor comes from the last item already in list; if the list is empty there is
            // nothing to continue from, so it falls back to "0".
            QA bean = Lists.<QA>lastElement(list);
            if(bean != null){
                lastId = bean.id;
            }else{
                lastId = "0";
            }
        }
    }

    @Override
    public void loadData(AyoCondition cnd) {
        QACondition cond = (QACondition)cnd;
        // The request carries the condition's page and cursor as they stand after onPullDown or
        // onPullUp has updated them.
        WorkerQaCore.getQaList(cond.page, cond.lastId, new BaseHttpCallback<RespQaList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespQaList data) {
                if(isSuccess) {
                    Config.qa.setQaListRefreshTime();
                    // A successful reply with no body or no questionList still ends the load
                    // through onLoadOk(null), not through onLoadFail.
                    if (data != null && data.questionList != null) {
                        // Keeps the most recent complete reply in a public field.
                        respQaListDel = data;
                        onLoadOk(AyoSoloAdapter.upgrade(data.questionList));
                    } else {
                        onLoadOk(null);
                    }
                }else{
                    // The FailInfo's reason and code are passed on; resp is dereferenced here, so
                    // the callback must supply it whenever isSuccess is false.
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the list
        // view exists; EventBus rejects a second registration of the same object, so the two calls
        // must stay paired.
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
        // Removes by object equality, then notifies by the event's position, so e.position must be
        // the bean's index in list for the adapter update to match the data.
        list.remove(e.bean);
        notifyItemRemoved(e.position);
    }

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> list = new ArrayList<AyoItemTemplate>();
        // A new template is built on each call, and the latest one is also kept in the public
        // qaListTemplate field.
        qaListTemplate = new QaListTemplateCollection(getActivity());
        list.add(qaListTemplate);
        return list;
    }

    @Override
    public AyoCondition initCondition() {
        // Page numbering starts at 1.
        return new QACondition(1);
    }
}
