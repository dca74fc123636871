/*
 * Shows one user's QA history: a header with the user's profile, then a single-page list of
 * MyQaInfo rows. The caller builds it with newInstance and then supplies the user through
 * friendInfo(...), which must happen before the view is created, since the header, the request and
 * the row template all read that object. Each load asks WorkerQaCore.getMyQaList for the user's
 * jid and hands the result to onLoadOk or onLoadFail. While the view exists, QaInfoIsEvaluateEvent
 * marks the matching row as evaluated in both data and view.
 */
package car.more.worse.ui.qa.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import car.more.worse.Config;
import car.more.worse.Core;
import car.more.worse.event.QaInfoIsEvaluateEvent;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.bean.qa.FriendInfo;
import car.more.worse.model.bean.qa.MyQaInfo;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.ui.qa.adapter.MyQaListTemplate;

import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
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
 * 显示我的问答
 */

public class MyQaListFragment extends AyoListTemplateFragment {
    /**
     * Profile of the user being shown; read by setFriendData, loadData and getTemplate without a
     * null check.
     */
    private FriendInfo friendInfo;

    View headerView;

    /**
     * Stores the jid in the arguments under "friendJid"; the profile itself still has to be
     * attached with friendInfo, which returns this for chaining.
     */
    public static MyQaListFragment newInstance(String friendJid) {
        Bundle args = new Bundle();
        args.putString("friendJid", friendJid);
        MyQaListFragment fragment = new MyQaListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MyQaListFragment friendInfo(FriendInfo user) {
        this.friendInfo = user;
        return this;
    }

    @Override
    protected void onCreateViewFinished(View root, XRecyclerView mXRecyclerView) {
        super.onCreateViewFinished(root, mXRecyclerView);
        // The header layout depends on the role: a breaker gets layout_my_qa_page_header_fixer,
        // anyone else gets layout_my_qa_page_header_breaker, and setFriendData fills it by the
        // same role test.
        headerView = View.inflate(getActivity(),
                Core.isBreaker() ? R.layout.layout_my_qa_page_header_fixer : R.layout.layout_my_qa_page_header_breaker,
                null);
        mXRecyclerView.addHeaderView(headerView);
        // The request carries only the jid and no page, so load-more is switched off and the whole
        // list comes in one response.
        mXRecyclerView.setLoadingMoreEnabled(false);
        setFriendData(friendInfo);

        // Registered here and unregistered in onDestroyView, so events only arrive while the
        // header and list views exist.
        EventBus.getDefault().register(this);
    }


    /**
     * Only a breaker's header has the rating, level badge and company views; other roles get just
     * the nickname.
     */
    private void setFriendData(FriendInfo info) {
        if (Core.isBreaker()) {
            TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
            RatingBar rb_ratingbar = (RatingBar) headerView.findViewById(R.id.rb_ratingbar);
            TextView tv_chat_number = (TextView) headerView.findViewById(R.id.tv_chat_number);
            TextView tv_technician_company = (TextView) headerView.findViewById(R.id.tv_technician_company);

            tv_name.setText(info.nickname);
            rb_ratingbar.setMax(5);
            // The first character of starLevel is read as whole stars: "4.5" gives 4, and an empty
            // value gives 0.
            rb_ratingbar.setProgress(Lang.isEmpty(info.starLevel) ? 0 : Lang.toInt(info.starLevel.substring(0, 1)));
            tv_chat_number.setBackgroundResource(Config.account.levelMap.get(info.getLevel()));
            tv_technician_company.setText(info.bodies);
        } else {
            TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
            tv_name.setText(info.nickname);
        }
    }

    /**
     * Keeps a lastId cursor: "0" after a pull-down, and after a pull-up the id of the list's last
     * element, or "0" when the list is empty.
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
        QACondition condition = (QACondition) cnd;
        // The whole result goes to onLoadOk, with null for a null body; on failure the server's
        // error reason and code go to onLoadFail.
        WorkerQaCore.getMyQaList(friendInfo.jid, new BaseHttpCallback<List<MyQaInfo>>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<MyQaInfo> respQaList) {
                if (isSuccess) {
                    if (respQaList == null) {
                        onLoadOk(null);
                    } else {
                        onLoadOk(AyoSoloAdapter.upgrade(respQaList));
                    }
                } else {
                    onLoadFail(false, "server-error", resp.dataErrorReason, resp.errorCode);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected List<AyoItemTemplate> getTemplate() {
        List<AyoItemTemplate> list = new ArrayList<>();
        // The row template gets the user's imid as its skillJid, which MyQaListTemplate passes to
        // every bind.
        list.add(new MyQaListTemplate(getActivity(), friendInfo.imid));
        return list;
    }

    @Override
    public AyoCondition initCondition() {
        return new QACondition(1);
    }

    @Override
    public void loadCache() {
    }

    /**
     * 根据 orderNum 来查出某个item
     */
    private MyQaInfo findBean(String caseId) {
        // Linear scan of the current list, skipping entries that are not MyQaInfo; returns the
        // first item whose orderNum equals the id, or null.
        for (int i = 0; i < Lang.count(list); i++) {
            Object obj = list.get(i);
            if (obj instanceof MyQaInfo) {
                MyQaInfo caseItem = (MyQaInfo) obj;
                if (caseItem.orderNum.equals(caseId)) {
                    return caseItem;
                }
            }
        }
        return null;
    }

    //评价状态更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onvaluateChagned(QaInfoIsEvaluateEvent e) {
        // 先更新data数据
        MyQaInfo caseItem = findBean(e.orderNum);
        // An order that is not in the loaded list is skipped silently.
        if (caseItem != null) {
            caseItem.isEvaluate = 1;
        }

        // 再更新item视图，因为按钮状态有变化
        final View itemView = findItemView(e.orderNum);
        // The row is found by its view tag, so only a row currently attached with the orderNum as
        // its tag is restyled; otherwise only the bean changes. The button switches to the "已评价"
        // style and stops taking clicks.
        if (itemView != null) {
            TextView textView = (TextView) itemView.findViewById(R.id.btn_evaluate);
            textView.setBackgroundResource(R.drawable.act_sel_btn_evaluate_yes);
            textView.setText("已评价");
            textView.setClickable(false);
        }
    }

    private View findItemView(String caseId) {
        View itemView = mXRecyclerView.findViewWithTag(caseId);
        return itemView;
    }
}
