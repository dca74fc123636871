/*
 * Shows paged video search results for the keyword held in mContent in a pull-to-refresh list and
 * plays a video when a row is tapped. loadData lazily builds one presenter whose VideoResultView
 * callback receives each page as a data object holding a list. That callback clears the shared
 * videos list on page 1 or appends otherwise, then updates the adapter and the empty view and ends
 * the refresh, marking no more data when a later page comes back empty. Pull-to-refresh,
 * empty-view taps and KeywordEvent reset page to 1, load-more advances it, and a failed later page
 * steps it back. EventBus registration follows the view's creation and onDestroy.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.VideoListAdapter;
import com.torlavel.more.breaker.bean.VideoListBean;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.event.KeywordEvent;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VideoPlayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultVideoFragment extends BaseMainFragment {
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    private UniversalPresenter presenter;
    /**
     * The adapter holds this same list object, so it is only cleared and appended in place.
     */
    private List<VideoListBean.DataBean.ListBean> videos = new ArrayList<>();
    private VideoListAdapter videoAdapter;
    /**
     * Page to request next, starting at 1; page 1 replaces the list and any higher page appends to
     * it.
     */
    private int page = 1;

    public static BaseMainFragment newInstance(String content) {
        SearchResultVideoFragment fragment = new SearchResultVideoFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }


    @Override
    public View getSuccessfulView() {
        // The view can be built more than once, and EventBus rejects registering a subscriber that
        // is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_result_divider10, null, false);
        return view;
    }

    @Override
    public void initEvent() {
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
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
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventTracker.getInstance().trackTypeKeywordId(getActivity(), "视频", mContent, videos.get(position).getId() + "", videos.get(position).getTitle());
                VideoPlayUtil.getInstance().playVideo(getActivity(), videos.get(position).getId() + "", videos.get(position).getVideo_src(), videos.get(position).getVideo_src_new());
            }
        });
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
        videoAdapter = new VideoListAdapter((BaseActivity) getActivity(), videos);
        lv.setAdapter(videoAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The video id is passed as a string along with both video sources of the clicked
                // row.
                VideoPlayUtil.getInstance().playVideo(getActivity(), videos.get(position).getId() + "", videos.get(position).getVideo_src(), videos.get(position).getVideo_src_new());
            }
        });
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The presenter and its callback are created on the first load and reused for every later
        // page and keyword.
        if (null == presenter) {
            presenter = new UniversalPresenter(new VideoResultView(), SearchApi.VideoSearchModel.class);
        }
        presenter.receiveData(page, mContent);
    }

    /**
     * 加载更多的数据
     */
    private void loadMore() {
        // With no results only the spinner stops and page is not advanced; with results page goes
        // up by one, say from 2 to 3, before the request.
        if (videos.size() == 0) {
            ptrView.refreshComplete();
        } else {
            page++;
            loadData();
        }
    }


    /**
     * 更新空视图状态
     */
    private void updateEmptyState() {
        // vgEmpty is null after unbind, so a late result or error does nothing here.
        if (null == vgEmpty) return;
        if (videos.size() == 0) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_search));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (null == vgEmpty) return;
        vgEmpty.showNetError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMainThread(KeywordEvent keywordEvent) {
        // A new keyword restarts at page 1; before initEvent has run only mContent changes, and
        // initEvent's own loadData then uses it.
        page = 1;
        mContent = keywordEvent.getKeyword();
        if (hasInitEvent()) {
            loadData();
        }
    }

    private class VideoResultView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object o) {
            VideoListBean.DataBean info = (VideoListBean.DataBean) o;
            onVideoDataLoaded(page, info);
        }

        public void onVideoDataLoaded(int page, VideoListBean.DataBean info) {
            // The base class sees the result before the activity check, so it runs even when the
            // rest is skipped.
            super.showData(page, info);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Without the bound views nothing here can be updated, so the result is dropped.
            if (null == ptrView) return;
            // A missing data object counts as no results: page 1 empties the list so the empty
            // view shows, and any other page keeps what is listed.
            if (info == null) {
                ptrView.refreshComplete();
                if (page == 1) {
                    videos.clear();
                }
                updateEmptyState();
                videoAdapter.notifyDataSetChanged();
                return;
            }
            if (page == 1) {
                videos.clear();
            }
            // The adapter is told to load cached videos before each batch is added.
            videoAdapter.loadCachedVideos(true);
            videos.addAll(info.getList());
            videoAdapter.notifyDataSetChanged();
            updateEmptyState();

            if (ptrView != null) {
                // A later page with no items while videos are already listed, such as page 3
                // returning nothing after 20 videos, ends the refresh in the no-more-data state;
                // otherwise it ends normally.
                if (page > 1 && info.getList().size() == 0 && videos.size() > 0) {
                    ptrView.refreshCompleteWithNoMoreData();
                } else {
                    ptrView.refreshComplete();
                }
            }


        }

        @Override
        public void showError(String error) {
            super.showError(error);
            // The network error view is shown whatever page failed, and a failed later page is
            // stepped back so the next load-more asks for it again.
            if (page > 1) {
                page--;
            }
            SearchResultVideoFragment.this.showNetError();
            // The spinner is stopped on every failure so the list can be pulled again.
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }
}
