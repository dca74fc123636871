/*
 * Shows the user's message list and keeps each message's read flag in step with the server.
 * loadMessages asks a UniversalPresenter for the MessageList API, and ListDataView puts the result
 * into the shared messages list that backs MessageAdapter. Pull-to-refresh and taps on the empty
 * layout load the list again. Tapping an item opens its to_url in H5Activity and marks it read if
 * it is unread. The right title button sends all unread ids joined by ";" to markRead.
 * ReadStatusView parses the returned id string and sets those items to read in place.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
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
import com.torlavel.more.breaker.ui.base.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;

    /**
     * The adapter holds this same list object, so its contents are replaced in place and never
     * reassigned.
     */
    private List<MsgListBean.DataBean> messages = new ArrayList<>();

    private MessageAdapter messageAdapter;

    /**
     * Each presenter is created on first use and then reused, and each has its own view callback.
     */
    private UniversalPresenter listPresenter, readPresenter;

    private Dialog loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_center);
    }

    @Override
    public void init() {
        layoutTitle.setText("消息");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("全部已读");
        layoutTitleRight.setTextColor(getResources().getColor(R.color.main_color));

        // Only pull-to-refresh is enabled, so onPtrLoadMore stays empty.
        ptrview.setOnPtrListener(GeneralPTRView.PTRTYPE.REFRESH_ONLY,
                new GeneralPTRView.OnPtrListener() {
                    @Override
                    public void onPtrRefresh() {
                        loadMessages();
                    }

                    @Override
                    public void onPtrLoadMore() {
                    }
                });

        vgEmpty.load();
        // Both taps on the empty layout, on the empty view and on reload, run the same full
        // reload.
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadMessages();
            }

            @Override
            public void onReloadClick() {
                loadMessages();
            }
        });
    }

    @Override
    public void initEvent() {


        // The adapter is built over the messages list, so notifyDataSetChanged is enough after
        // that list changes.
        messageAdapter = new MessageAdapter(this, messages);
        lv.setAdapter(messageAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A link that is empty or is the literal text "null" is treated as no link, and no
                // page opens.
                String to_url = messages.get(i).getTo_url();
                MyLog.e("to_url:" + to_url);
                if (StringUtils.isNotEmpty(to_url) && !to_url.equals("null")) {
                    Intent intent = new Intent(MessageCenterActivity.this, H5Activity.class);
                    intent.putExtra("url", to_url);
                    intent.putExtra("h5_type", "h5_msg");
                    startActivity(intent);
                }
                // Marking as read does not depend on whether a link was opened. It runs only when
                // is_read is exactly 0.
                MsgListBean.DataBean bean = ((MsgListBean.DataBean) messages.get(i));
                if (bean.getIs_read() == 0) {
                    markRead(bean.getId());
                }
            }
        });

        //加载数据
        loadMessages();
    }

    /**
     * Request type 1 with argument "1". The list arrives in ListDataView.showData, and failures
     * arrive in its showError.
     */
    private void loadMessages() {
        if (listPresenter == null)
            listPresenter = new UniversalPresenter(new ListDataView(), ApiService.MessageList.class);
        listPresenter.receiveData(1, "1");
    }

    /**
     * msgId can be one id or several joined by ";". Nothing is sent when the user is not logged
     * in, so local read flags stay unchanged.
     */
    private void markRead(String msgId) {
        if (UserUtil.isNotLogin())
            return;

        if (readPresenter == null)
            readPresenter = new UniversalPresenter(new ReadStatusView(), ApiService.ReadMessage.class);
        readPresenter.receiveData(1, msgId, UserUtil.getUid(), "1");
    }

    /**
     * The null checks cover views already cleared by the view binder's unbind when a late result
     * arrives.
     */
    private void updateEmptyView() {
        if (vgEmpty == null)
            return;

        // An empty list shows the custom empty image and text and hides "全部已读". INVISIBLE keeps
        // its place in the title bar.
        if (messages.size() == 0) {
            vgEmpty.showCustom(R.drawable.empty_message, UIUtils.getString(R.string.empty_message));
            if (layoutTitleRight != null) layoutTitleRight.setVisibility(View.INVISIBLE);
        } else {
            vgEmpty.hide();
            if (layoutTitleRight != null) layoutTitleRight.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null)
            return;

        vgEmpty.showNetError();
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // Builds the unread ids. For example, if id a is read and ids b and c are not, the
                // buffer becomes "b;c;", and trimming the last character gives "b;c". If no
                // message is unread, ids stays empty and nothing is sent.
                StringBuffer buffer = new StringBuffer();
                for (MsgListBean.DataBean bean : messages) {
                    if (bean.getIs_read() != 1) {
                        buffer.append(bean.getId() + ";");
                    }
                }
                String ids = buffer.toString();
                if (StringUtils.isNotEmpty(ids)) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                if (StringUtils.isNotEmpty(ids)) {
                    markRead(ids);
                }
                break;
        }
    }

    /**
     * Receives list results. It assumes MessageAdapter and the views are already set up by
     * initEvent.
     */
    private class ListDataView extends UniversalViewImpl {

        @Override
        public void showData(int reqType, Object data) {
            // The cast checks only that data is a List; the element type is checked only when
            // items are read.
            onMessagesLoaded(reqType, (List<MsgListBean.DataBean>) data);
        }

        public void onMessagesLoaded(int reqType, List<MsgListBean.DataBean> data) {
            // Results that arrive once the activity is finishing are dropped.
            if (isFinishing())
                return;

            // data must not be null, because addAll on null throws.
            messages.clear();
            messages.addAll(data);
            messageAdapter.notifyDataSetChanged();
            updateEmptyView();
            // The refresh indicator is stopped on both success and error.
            if (ptrview != null) ptrview.refreshComplete();
        }

        @Override
        public void showError(String msg) {
            // On error the current list is left as it is, and the net error view is shown over it.
            super.showError(msg);
            if (isFinishing())
                return;

            MessageCenterActivity.this.showNetError();
            if (ptrview != null) ptrview.refreshComplete();

        }
    }

    private class ReadStatusView extends UniversalViewImpl {

        @Override
        public void showData(int reqType, Object data) {
            onReadMarked(reqType, (String) data);
        }

        /**
         * Treats data as the id string sent by markRead. For example, "b;c" splits into b and c,
         * and the first message with each id gets is_read set to 1. A single id such as "b" is
         * matched without splitting. Ids not in the list are ignored.
         */
        public void onReadMarked(int reqType, String msgIds) {
            if (isFinishing())
                return;
            if (StringUtils.isNotEmpty(msgIds)) {
                if (!msgIds.contains(";")) {
                    for (MsgListBean.DataBean bean : messages) {
                        if (bean.getId().equals(msgIds)) {
                            bean.setIs_read(1);
                            break;
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                } else {
                    String[] split = msgIds.split(";");
                    for (String id : split) {
                        for (MsgListBean.DataBean bean : messages) {
                            if (bean.getId().equals(id)) {
                                bean.setIs_read(1);
                                break;
                            }
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void showError(String msg) {
            // A failed mark-read changes nothing locally, so the item stays unread and can be
            // marked again.
            super.showError(msg);
            if (isFinishing())
                return;

        }
    }

    /**
     * Dismisses the dialog only if it is showing, then drops the reference so a second call does
     * nothing. Nothing happens once the activity is finishing.
     */
    private void dismissLoading() {
        if (isFinishing())
            return;

        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
