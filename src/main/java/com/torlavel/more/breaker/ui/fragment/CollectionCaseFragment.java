/*
 * Shows the user's saved or viewed content items in a pull-to-refresh list whose source depends on
 * mContent: "collection" loads page by page from the server for logged-in users or from the local
 * cache for guests, and "lookHistory" loads browse records. loadData starts each request, and
 * results come back through CaseDataView, which replaces items on page 1 or appends later pages,
 * then updates the adapter, the empty layout and the pull state. The page field is shared: refresh
 * sets it to 1, loadMore raises it and a failed request lowers it again. Row taps and EventBus
 * events open details, play videos or scroll to the top.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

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
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ArticleListAdapter3;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.BaseContentBean;
import com.torlavel.more.breaker.bean.CollectionCaseBean;
import com.torlavel.more.breaker.event.CaseClickEvent;
import com.torlavel.more.breaker.event.QaRefreshEvent;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VideoPlayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionCaseFragment extends BaseMainFragment {


    @Bind(R.id.iv_fabu)
    ImageView iv_fabu;
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;


    private String category;


    private List<BaseContentBean> items = new ArrayList<>();
    private ArticleListAdapter3 adapter;
    private int page = 1;
    private UniversalPresenter presenter;

    /**
     * Needs at least one extra argument whose first element is a String, since objects[0] is cast
     * directly. content is kept both in mContent and in the arguments bundle under "BaseFragment",
     * and only "collection" or "lookHistory" make loadData fetch anything.
     */
    public static BaseMainFragment newInstance(String content, Object... objects) {
        CollectionCaseFragment fragment = new CollectionCaseFragment();
        fragment.mContent = content;
        fragment.category = (String) objects[0];
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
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
                CollectionCaseFragment.this.show(6);
            }
        });
        loadData();

        MyLog.e("名字：" + category);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Content type picks the action: 1 opens the detail screen with type 101, 4 plays
                // the video from both video URLs, and 5 opens the detail screen with type 102; any
                // other type does nothing. position indexes straight into items.
                if (items.get(position).getContent_type() == 1) {

                    UmengEventTracker.getInstance().trackTypeIdText(getActivity(), "文章", items.get(position).getId() + "", items.get(position).getTitle());
                    //文章
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", items.get(position).getId() + "");
                    intent.putExtra("title", items.get(position).getTitle());
                    intent.putExtra("type", 101);
                    startActivity(intent);

                } else if (items.get(position).getContent_type() == 4) {
                    UmengEventTracker.getInstance().trackTypeIdText(getActivity(), "视频", items.get(position).getId() + "", items.get(position).getTitle());
                    VideoPlayUtil.getInstance().playVideo(getActivity(), items.get(position).getId() + "",
                            items.get(position).getVideo_src(), items.get(position).getVideo_src_new());
                } else if (items.get(position).getContent_type() == 5) {

                    UmengEventTracker.getInstance().trackTypeIdText(getActivity(), "话题", items.get(position).getId() + "", items.get(position).getTitle());
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", items.get(position).getId() + "");
                    intent.putExtra("title", items.get(position).getTitle());
                    intent.putExtra("type", 102);
                    startActivity(intent);
                }
            }
        });

        // Pull-down restarts at page 1 and reloads; pull-up goes through loadMore, which raises
        // page first.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();

            }
        });

        adapter = new ArticleListAdapter3(getActivity(), items);
        lv.setAdapter(adapter);

        MyLog.d("mconten值：" + mContent);

        vgEmpty.load();
        // Tapping the empty view or its reload button both restart from page 1, the same as a
        // pull-down refresh.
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
     * Opens the detail screen for items[position] with its id as a string, its title and type 101;
     * position must be a valid index into items.
     */
    private void openDetail(int position, int category) {
        Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
        intent.putExtra("id", items.get(position).getId() + "");
        intent.putExtra("title", items.get(position).getTitle());
        intent.putExtra("type", 101);
        startActivity(intent);
    }

    private void loadData() {
        // mContent must be non-null here; any value other than the two handled makes this method
        // do nothing.
        if (mContent.equals("collection")) {
            if (UserUtil.isLogin()) {
                // The collection presenter is created once and then reused, while the lookHistory
                // branch below builds a new one on every call.
                if (presenter == null) {
                    presenter = new UniversalPresenter(new CaseDataView(), ApiRequests.CollectionModel.class);
                }
                presenter.receiveData(page, "2");
            } else {

                // Guests get the locally cached list. page is not passed here, so every refresh or
                // load-more replaces items with the whole cached list instead of appending to it.
                LocalCacheUtil.getInstance().loadMixedContents(true, new LocalCacheUtil.ListLoadCallback<BaseContentBean>() {
                    @Override
                    public void onList(List<BaseContentBean> list) {
                        // The cache result can arrive after the user has left, so the views are
                        // not touched once the activity is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        ptrView.refreshComplete();
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                        refreshEmptyState();
                    }

                    @Override
                    public void onItem(BaseContentBean baseContentBean) {

                    }

                    @Override
                    public void onDone() {

                    }
                });
            }
        } else if (mContent.equals("lookHistory")) {
            presenter = new UniversalPresenter(new CaseDataView(), ApiService.BrowseRecords.class);
            presenter.receiveData(page, "1");
        }
    }

    private void loadMore() {
        // With nothing shown there is no next page to ask for: the pull-up is ended and page stays
        // as it is, so an empty list never requests page 2.
        if (items.size() == 0) {
            ptrView.refreshComplete();
            return;
        }
        // page is raised before the request, and CaseDataView.showError lowers it again if the
        // request fails, so the same page is asked for next time.
        page++;
        loadData();

    }

    private void showEmptyMessage() {
        if (vgEmpty == null) {
            return;
        }
        if (mContent.equals("collection")) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_collection));
        } else {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));
        }
    }


    /**
     * Shows the collection or browsing empty message when items is empty and hides the layout
     * otherwise. vgEmpty is null once unbind has run, which is why the method returns early.
     */
    private void refreshEmptyState() {
        if (vgEmpty == null) {
            return;
        }
        if (items.size() == 0) {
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
        if (vgEmpty == null) {
            return;
        }
        vgEmpty.showNetError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent; the check limits unregister to a fragment
        // that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMainThread(QaRefreshEvent event) {
        MyLog.e("收到问答要刷新的消息");
        lv.smoothScrollToPosition(0);
    }

    @Subscribe
    public void onMainThread(CaseClickEvent caseClickEvent) {
        int position = caseClickEvent.getPosition();
        int type = caseClickEvent.getType();
        // Negative positions are ignored. Types 1 and 2 both go to openDetail; for example,
        // position 3 with type 2 opens items[3] as a type 101 detail. Any other type does nothing.
        if (position > -1) {
            if (type == 1) {
                MyLog.e("========走这里了");
                openDetail(position, 1);
            } else if (type == 2) {
                openDetail(position, 2);
            }
        }
    }

    /**
     * This is the presenter's callback object: successful responses arrive through showData and
     * failures through showError, and both update the fragment's shared items, adapter and page.
     */
    private class CaseDataView extends UniversalViewImpl {

        @Override
        public void showData(int page, Object data) {
            // The presenter passes a plain Object; anything that is not a
            // CollectionCaseBean.DataBeanX or null throws ClassCastException here.
            showResult(page, (CollectionCaseBean.DataBeanX) data);
        }

        /**
         * The page parameter is the page reported with this result, and it shadows the fragment's
         * page field.
         */
        public void showResult(int page, CollectionCaseBean.DataBeanX data) {
            super.showData(page, data);
            // All view work is skipped if the activity is gone or the views have been unbound.
            if (getActivity() == null || getActivity().isFinishing() || ptrView == null) {
                return;
            }
            if (data == null) {
                // A null result sets the no-more-data state only for a later page on a non-empty
                // list, for example page 3 with 40 items shown. Otherwise it simply completes, and
                // on page 1 the list is cleared so the empty layout appears.
                if (page > 1 && items.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
                if (page == 1) {
                    items.clear();
                }
                refreshEmptyState();
                adapter.notifyDataSetChanged();
                return;
            }
            if (page == 1) {
                items.clear();
            }
            // data.getData() must not be null. Page 1 replaces the list and later pages append in
            // the order they arrive.
            items.addAll(data.getData());
            adapter.notifyDataSetChanged();

            refreshEmptyState();
            if (ptrView != null) {
                // For example, page 2 returning 0 rows while 20 are shown sets no-more-data, but
                // page 1 returning 0 rows just completes and the empty layout appears instead.
                if (page > 1 && data.getData().size() == 0 && items.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
            }
        }


        /**
         * On error, items are left as they are, a raised page is stepped back so the failed page
         * is requested again, and the network-error view is shown.
         */
        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            // This page is the fragment's field, since showError receives no page argument.
            if (page > 1) {
                page--;
            }
            showNetError();
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }
}
