/*
 * Shows pushed content of category "2" as a paged list whose rows open a detail page or play a
 * video, and tells the server which items were read, keyed by h_id rather than id. initEvent
 * registers for EventBus, requests the current page, and wires the row, refresh and empty-view
 * listeners and the adapter. ContentListView replaces contentList on page 1 and appends on later
 * pages, then updates the empty layout and refresh indicator. Taps on unread rows, a
 * MarkAllReadEvent and onDestroy send ids through markRead, and ReadStatusView flips is_read on
 * rows whose h_id comes back.
 */
package com.torlavel.more.breaker.ui.fragment;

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
import com.torlavel.more.breaker.adapter.ArticleListAdapter3;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.BaseContentBean;
import com.torlavel.more.breaker.bean.CollectionCaseBean;
import com.torlavel.more.breaker.event.MarkAllReadEvent;
import com.torlavel.more.breaker.event.QuestionRefreshEvent;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;
import com.torlavel.more.breaker.util.VideoPlayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：推送消息
 */
public class MessagePushFragment extends BaseMainFragment {

    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;


    /*标记已读*/
    private UniversalPresenter markReadPresenter;

    /*推送消息数据*/
    private UniversalPresenter contentPresenter;

    private ArticleListAdapter3 adapter;

    /**
     * Shared by the adapter, listeners and callbacks; it is changed in place, never replaced.
     */
    private List<BaseContentBean> contentList = new ArrayList<>();
    /**
     * Page last requested: loadData sends it, refreshes reset it to 1, and showError steps it
     * back.
     */
    private int page = 1;

    public static BaseMainFragment newInstance(String content, Object... args) {
        MessagePushFragment fragment = new MessagePushFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        // This layout must hold lv, ptrview and vg_empty, as the generated binder requires.
        return UIUtils.inflate(R.layout.fragment_collection_case);
    }

    @Override
    public void initEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        loadData();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // content_type picks the action: 1 and 5 open ChasingCarDetailActivity with type
                // 101 or 102, 4 plays the video with both source fields, and any other type opens
                // nothing. The id is passed as a string.
                if (contentList.get(position).getContent_type() == 1) {
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", "" + contentList.get(position).getId());
                    intent.putExtra("title", contentList.get(position).getTitle());
                    intent.putExtra("type", 101);
                    startActivity(intent);
                } else if (contentList.get(position).getContent_type() == 4) {
                    VideoPlayUtil.getInstance().playVideo(getActivity(), "" + contentList.get(position).getId(), contentList.get(position).getVideo_src(), contentList.get(position).getVideo_src_new());
                } else if (contentList.get(position).getContent_type() == 5) {
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", "" + contentList.get(position).getId());
                    intent.putExtra("title", contentList.get(position).getTitle());
                    intent.putExtra("type", 102);
                    startActivity(intent);
                }

                // Read marking uses h_id, the same key ReadStatusView and reportUnreadIds match
                // on, and runs only for is_read 0.
                final BaseContentBean bean = contentList.get(position);
                if (bean.getIs_read() == 0) {
                    markRead(bean.getH_id());
                }
            }
        });
        // A refresh returns to page 1, whose reply clears contentList before filling it.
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
        adapter = new ArticleListAdapter3(getActivity(), contentList);
        lv.setAdapter(adapter);
        MyLog.d("mconten值：" + mContent);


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
    }

    /**
     * 更新信息为已读
     */
    private void markRead(String ids) {
        if (UserUtil.isNotLogin()) return;

        if (null == markReadPresenter) {
            markReadPresenter = new UniversalPresenter(new ReadStatusView(), ApiService.ReadMessage.class);
        }
        // Category "2" marks push items read, as opposed to "1" in the message center.
        markReadPresenter.receiveData(1, ids, UserUtil.getUid(), "2");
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
         * Accepts one h_id or a ';'-joined list: "4;9" marks the first row with h_id 4 and the
         * first with 9, then refreshes the list once. An empty reply does nothing.
         */
        public void handleReadResult(int pageNo, String data) {
            if (StringUtils.isNotEmpty(data)) {
                if (!data.contains(";")) {
                    for (BaseContentBean bean : contentList) {
                        if (bean.getH_id().equals(data)) {
                            bean.setIs_read(1);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();

                    return;
                }

                String[] ids = data.split(";");
                for (String id : ids) {
                    for (BaseContentBean bean : contentList) {
                        if (bean.getH_id().equals(id)) {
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

        }
    }

    /**
     * 加载消息数据
     */
    private void loadData() {
        if (contentPresenter == null) {
            contentPresenter = new UniversalPresenter(new ContentListView(), ApiService.PushMessageList.class);
        }
        // Sends the current page with category "2"; the presenter is built once and reused.
        contentPresenter.receiveData(page, "2");
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        if (contentList.size() == 0) {
            ptrView.refreshComplete();
            return;
        }
        page++;
        loadData();
    }

    /**
     * 获取推送内容列表
     */
    private class ContentListView extends UniversalViewImpl<CollectionCaseBean.DataBeanX> {

        @Override
        public void showData(int pageNo, CollectionCaseBean.DataBeanX data) {
            handleContentList(pageNo, data);
        }

        public void handleContentList(int pageNo, CollectionCaseBean.DataBeanX data) {
            super.showData(pageNo, data);

            // Replies arriving after the activity finished or the views were unbound are dropped
            // before any list change.
            if (null == getActivity() || getActivity().isFinishing()) return;

            if (null == ptrView) return;

            // With no data, a later page with rows already shown signals that nothing more exists,
            // otherwise the indicator just stops. Page 1 with no data clears the list so the empty
            // layout appears.
            if (data == null) {
                if (pageNo > 1 && contentList.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
                if (pageNo == 1) contentList.clear();
                updateEmptyView();
                adapter.notifyDataSetChanged();
                return;
            }

            // Page 1 replaces the list and later pages append to it.
            if (pageNo == 1) contentList.clear();
            contentList.addAll(data.getData());
            adapter.notifyDataSetChanged();
            updateEmptyView();

            if (null != ptrView) {
                // A later page that comes back empty while rows exist, e.g. page 3 with 0 items
                // after 20 rows, ends in the no-more-data state.
                if (pageNo > 1 && data.getData().size() == 0 && contentList.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            // Stepping back undoes the advance for a failed later page, e.g. 3 becomes 2, so page
            // again names the last page that loaded; page 1 stays 1.
            if (page > 1) {
                page--;
            }
            // Failure leaves contentList untouched while the empty layout shows its network-error
            // state.
            showNetError();
            if (null != ptrView) ptrView.refreshComplete();
        }
    }

    /**
     * 显示空布局
     */
    private void showCollectionEmpty() {
        if (vgEmpty == null) return;

        if (mContent.equals("collection")) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_collection));
        } else {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));
        }
    }

    /**
     * 空布局
     */
    private void updateEmptyView() {
        if (vgEmpty == null) return;
        // With no rows, mContent "collection" picks the collection empty text and any other value
        // the find text; any row hides the layout.
        if (contentList.size() == 0) {
            if (mContent.equals("collection")) {
                vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_collection));
            } else {
                vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));
            }
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null) return;

        vgEmpty.showNetError();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so every item still unread in contentList is reported as
        // read when the fragment goes away, whether or not it was opened.
        reportUnreadIds();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 提交本次经过的未读变为已读
     */
    private void reportUnreadIds() {
        // Joins the h_ids of rows whose is_read is not 1: unread "a1" and "b2" give "a1;b2;",
        // trimmed to "a1;b2". No unread rows leaves ids empty and sends nothing.
        StringBuffer buffer = new StringBuffer();
        for (BaseContentBean bean : contentList) {
            if (bean.getIs_read() != 1) buffer.append(bean.getH_id() + ";");
        }
        String ids = buffer.toString();
        if (StringUtils.isNotEmpty(ids)) ids = ids.substring(0, ids.length() - 1);
        if (StringUtils.isNotEmpty(ids)) markRead(ids);
    }

    /**
     * Same report as onDestroy, triggered on demand by MarkAllReadEvent.
     */
    @Subscribe
    public void onMainThread(MarkAllReadEvent event) {
        reportUnreadIds();
    }

    /**
     * Only scrolls the list back to the top; no data is reloaded.
     */
    @Subscribe
    public void onMainThread(QuestionRefreshEvent event) {
        MyLog.e("收到问答要刷新的消息");
        lv.smoothScrollToPosition(0);
    }

}
