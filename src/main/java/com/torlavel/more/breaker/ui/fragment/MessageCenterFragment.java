/*
 * Shows the user's messages in one list, fetched whole as page 1 of category "1" and replaced on
 * every pull-to-refresh or empty-view tap, and tells the server which messages were read.
 * initEvent needs the views already bound: it registers for EventBus, attaches the adapter and
 * listeners, then requests the list. MessageListView refills msgList and toggles the empty layout.
 * Tapping an unread row, or a MarkAllReadEvent, sends ids through markRead, and ReadStatusView
 * flips is_read on the rows named in the reply.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.MessageAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.MsgListBean;
import com.torlavel.more.breaker.event.MarkAllReadEvent;
import com.torlavel.more.breaker.ui.base.H5Activity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：消息
 */
public class MessageCenterFragment extends BaseMainFragment {

    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    /*已阅数据*/
    private UniversalPresenter markReadPresenter;

    /*列表*/
    private UniversalPresenter listPresenter;

    private MessageAdapter adapter;

    private Dialog dialog;

    /**
     * Rendered by the adapter; the callbacks clear and refill this same instance and then call
     * notifyDataSetChanged, because the adapter holds this reference.
     */
    private List<MsgListBean.DataBean> msgList = new ArrayList<>();
    private int page = 1;

    public static BaseMainFragment newInstance(String content, Object... args) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_message_center);
    }

    @Override
    public void initEvent() {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initEvent call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        // The adapter is attached before loadData below, so the list callback always has an
        // adapter to notify.
        adapter = new MessageAdapter(getActivity(), msgList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String to_url = msgList.get(position).getTo_url();
                MyLog.e("to_url:" + to_url);
                // Only a non-empty URL that is not the literal text "null" opens the H5 page; the
                // row still goes on to the read check.
                if (StringUtils.isNotEmpty(to_url) && !to_url.equals("null")) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", to_url);
                    intent.putExtra("h5_type", "h5_msg");
                    startActivity(intent);
                }

                final MsgListBean.DataBean bean = msgList.get(position);
                // Only rows with is_read 0 send a request; the row itself becomes read when
                // ReadStatusView gets its id back, not here.
                if (bean.getIs_read() == 0) {
                    markRead(bean.getId());
                }

            }
        });
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.REFRESH_ONLY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {

            }
        });

        // Holds the load state until the first reply reaches updateEmptyView or showNetError.
        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadData();
            }

            @Override
            public void onReloadClick() {
                page = 1;
                loadData();
            }
        });

        loadData();
    }


    /**
     * 更新信息为已读
     */
    private void markRead(String ids) {
        // Does nothing for a logged-out user, so no local read state changes either.
        if (UserUtil.isNotLogin()) return;

        if (null == markReadPresenter) {
            markReadPresenter = new UniversalPresenter(new ReadStatusView(), ApiService.ReadMessage.class);
        }
        // Sends one id or several ';'-joined ids, the user id and category "1"; the push fragment
        // sends "2" for its items.
        markReadPresenter.receiveData(1, ids, UserUtil.getUid(), "1");
    }

    /**
     * 更新读取状态
     */
    private class ReadStatusView extends UniversalViewImpl<String> {

        @Override
        public void showData(int pageNo, String data) {
            handleReadResult(pageNo, data);
        }


        /**
         * The reply is one id or a ';'-joined list: for "12;15" each part is matched and the first
         * row with that id becomes read. An empty reply changes nothing.
         */
        public void handleReadResult(int pageNo, String data) {

            // Replies can arrive after the activity has gone; returning early avoids touching its
            // adapter.
            if (null == getActivity() || getActivity().isFinishing()) return;

            if (StringUtils.isNotEmpty(data)) {
                if (!data.contains(";")) {
                    for (MsgListBean.DataBean bean : msgList) {
                        if (bean.getId().equals(data)) {
                            bean.setIs_read(1);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();

                    return;
                }

                String[] ids = data.split(";");
                for (String id : ids) {
                    for (MsgListBean.DataBean bean : msgList) {
                        if (bean.getId().equals(id)) {
                            bean.setIs_read(1);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);

            if (null == getActivity() || getActivity().isFinishing()) return;

        }
    }

    /**
     * 列表
     */
    private void loadData() {
        if (null == listPresenter) {
            // Always asks for page 1 of category "1"; the presenter is built once and reused.
            listPresenter = new UniversalPresenter(new MessageListView(), ApiService.MessageList.class);
        }
        listPresenter.receiveData(1, "1");
    }

    /**
     * 获取消息列表
     */
    private class MessageListView extends UniversalViewImpl<List<MsgListBean.DataBean>> {

        @Override
        public void showData(int pageNo, List<MsgListBean.DataBean> data) {
            handleMessageList(pageNo, data);
        }

        public void handleMessageList(int pageNo, List<MsgListBean.DataBean> data) {
            if (null == getActivity() || getActivity().isFinishing()) return;
            // Each reply replaces the whole list, so a refresh never duplicates rows.
            msgList.clear();
            msgList.addAll(data);
            adapter.notifyDataSetChanged();
            updateEmptyView();

            // Stops the refresh indicator after the list and empty view are updated; the null
            // check covers a reply after unbind.
            if (null != ptrView) ptrView.refreshComplete();
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);

            if (null == getActivity() || getActivity().isFinishing()) return;

            // On failure msgList keeps its old rows while the empty layout shows its network-error
            // state and the indicator stops.
            showNetError();
            if (null != ptrView) ptrView.refreshComplete();
        }
    }

    /**
     * 空布局
     */
    private void updateEmptyView() {
        if (vgEmpty == null) return;
        if (msgList.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_message, UIUtils.getString(R.string.empty_message));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null) return;

        vgEmpty.showNetError();
    }

    @Subscribe
    public void onMainThread(MarkAllReadEvent event) {
        reportUnreadIds();
    }

    /**
     * 提交本次经过的未读变为已读
     */
    private void reportUnreadIds() {
        // Joins the ids of rows whose is_read is not 1: unread rows 3 and 8 give "3;8;", which is
        // trimmed to "3;8" and sent. With no unread rows ids stays empty and no request is made.
        StringBuffer buffer = new StringBuffer();
        for (MsgListBean.DataBean bean : msgList) {
            if (bean.getIs_read() != 1) buffer.append(bean.getId() + ";");
        }
        String ids = buffer.toString();
        if (StringUtils.isNotEmpty(ids)) ids = ids.substring(0, ids.length() - 1);
        if (StringUtils.isNotEmpty(ids)) markRead(ids);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initEvent, so a destroyed fragment
        // receives no more events.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
