/*
 * Shows one page of notifications in a list, fetched with WorkerAccountCore.getSystemAndHdNotify
 * and rendered by a single SystemNotifyTemplate. The type set through SetType chooses the source:
 * "1" shows the hd entries of the response with a PageHdManager empty state, and any other value
 * shows list with a PageSysManager empty state. SetType must be called before the view is created,
 * because onCreateViewFinished and loadData both branch on it. Loading more is switched off, and
 * nothing is cached.
 */
package car.more.worse.ui.account;

import android.view.View;
import android.widget.Toast;

import car.more.worse.model.bean.SystemList;
import car.more.worse.model.http.worker.WorkerAccountCore;
import car.more.worse.ui.adapter.SystemNotifyTemplate;

import com.fentalin.pagestate.PageHdManager;
import com.fentalin.pagestate.PageSysManager;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.recycler.XRecyclerView;
import org.torbevo.template.recycler.AyoListTemplateFragment;
import org.torbevo.template.recycler.condition.AyoCondition;

public class CarSystemAlertFragment extends AyoListTemplateFragment {
    public String type;
    /**
     * Created only for types other than "1", which are also the only ones that call showEmpty on
     * it.
     */
    PageSysManager pageStateManager;
    PageHdManager pageHdManager;

    @Override
    public void loadCache() {

    }

    public void SetType(String type) {
        this.type = type;
    }

    @Override
    public void loadData(final AyoCondition cond) {
        WorkerAccountCore.getSystemAndHdNotify("System Notify", new BaseHttpCallback<SystemList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, SystemList data) {
                if (isSuccess) {
                    if (type.equals("1")) {//活动
                        // A null response loads as null; otherwise the hd value is passed on as it
                        // is.
                        onLoadOk(data == null ? null : data.hd);
                    } else {
                        // Null data and an empty list both load as null, and on the first page the
                        // empty state is also shown; for example, a page-1 response with a list of
                        // size 0 shows the no-system-message view.
                        if (data == null || data.list.size() == 0) {//系统
                            onLoadOk(null);
                            if (cond.page == 1)
                                pageStateManager.showEmpty();
                        } else
                            onLoadOk(data.list);
                    }
                } else {
                    // Failures report the response's error reason and code through onLoadFail.
                    onLoadFail(true, "server-error", resp.dataErrorReason, resp.errorCode);
                }
            }
        });
    }

    @Override
    public AyoCondition initCondition() {
        return new AyoCondition(1);
    }

    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        super.onCreateViewFinished(root, mXRecyclerView);
        // Only the items from a single request are shown, because no further pages are requested.
        mXRecyclerView.setLoadingMoreEnabled(false);

        if (type.equals("1")) {//活动
            // Each branch sets up the page-state manager that matches the data loadData will load
            // for this type; the retry callbacks only show a toast.
            PageHdManager.initInApp(getActivity());
            pageHdManager = PageHdManager.init(mXRecyclerView, "暂无活动", false, new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "点击重试了...", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            PageSysManager.initInApp(getActivity());
            pageStateManager = PageSysManager.init(mXRecyclerView, "暂无系统消息", false, new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "点击重试了...", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> list = new ArrayList<>();
        // The template receives the same type string that chose the data source.
        list.add(new SystemNotifyTemplate(getActivity(), type));
        return list;
    }
}
