/*
 * Shows a paged, pull-to-refresh list of videos. initEvent wires it all, then loadData builds a
 * presenter whose callbacks arrive in ListDataView. ListDataView fills videoList, which the
 * adapter displays and item clicks index into. pageIndex is shared by the refresh, load-more and
 * empty-view listeners and the error handler: it resets to 1, goes up on load-more and back down
 * on failure.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.os.Bundle;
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
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.VideoListBean;
import com.torlavel.more.breaker.event.ScrollToTopEvent;
import com.torlavel.more.breaker.util.VideoPlayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：视频库列表Fragment
 */

public class VideoListFragment extends BaseMainFragment{
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    private UniversalPresenter presenter;
    private UniversalPresenter unusedPresenter;
    private VideoListAdapter adapter;
    /**
     * The adapter gets this list object at creation; the fragment changes it in place and calls
     * notifyDataSetChanged after each change.
     */
    private List<VideoListBean.DataBean.ListBean> videoList = new ArrayList<>();
    /**
     * Always at least 1. Only showError lowers it, and only from values above 1.
     */
    private int pageIndex = 1;

    /**
     * The content string goes both into mContent and into the arguments bundle under the key
     * "BaseFragment".
     */
    public static BaseMainFragment newInstance(String mContent){
        VideoListFragment f = new VideoListFragment();
        f.mContent = mContent;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", mContent);
        f.setArguments(bundle);
        MyLog.d("创建fragment " + mContent);
        return f;
    }

    @Override
    public View getSuccessfulView(){
        // This layout must hold the ids lv, ptrview and vg_empty that the view binder looks up.
        return UIUtils.inflate(R.layout.fragment_collection_case);
    }

    @Override
    public void initEvent(){
        // The guard avoids a second registration if initEvent runs again, since EventBus rejects
        // registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack(){
            @Override
            public void loadOver(){
                show(6);
            }
        });//rx延迟加载数据
        // The first request uses pageIndex 1, so its response replaces the list.
        loadData();

        // BOTH enables pull-to-refresh, which restarts at page 1, and load-more, which asks for
        // the next page.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener(){
            @Override
            public void onPtrRefresh(){
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore(){
                loadNextPage();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // The click position indexes straight into videoList; the numeric id becomes a
                // string by concatenation with "".
                VideoPlayUtil.getInstance().playVideo(getActivity(),videoList.get(position).getId()+"",videoList.get(position).getVideo_src(),videoList.get(position).getVideo_src_new());
            }
        });

        adapter = new VideoListAdapter((BaseActivity) getActivity(), videoList);
        lv.setAdapter(adapter);

        // Shows the loading state until the first response; tapping either the empty or the reload
        // view restarts from page 1.
        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener(){
            @Override
            public void onEmptyViewClick(){
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onReloadClick(){
                pageIndex = 1;
                loadData();
            }
        });
    }

    private void loadData(){
        // A new presenter replaces the previous one on every load; the page number is sent
        // together with the fixed argument "1".
        presenter = new UniversalPresenter(new ListDataView(), ApiRequests.VideoListModel.class);
        presenter.receiveData(pageIndex, "1");
    }

    /**
     * The counter moves before the request and is moved back in showError if the request fails,
     * so the next load-more asks for the same page again.
     */
    private void loadNextPage(){
        // For example, while page 2 is shown, this asks for page 3.
        pageIndex++;
        loadData();
    }

    private void updateEmptyView(){
        // Returns early when the view is unbound, which happens after unbind nulls it.
        if(vgEmpty == null){
            return;
        }
        // An empty list shows the custom empty image and text; any items hide the overlay.
        if(videoList.size() == 0){
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));
        }else{
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError(){
        if(vgEmpty == null){
            return;
        }
        vgEmpty.showNetError();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the registration in initEvent so EventBus drops this fragment once it is
        // destroyed.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMainThread(ScrollToTopEvent event){
        lv.smoothScrollToPosition(0);
    }

    private class ListDataView extends UniversalViewImpl{
        @Override
        public void showData(int requestCode, Object obj){
            applyData(requestCode, (VideoListBean.DataBean) obj);
        }

        public void applyData(int requestCode, VideoListBean.DataBean dataBean){
            super.showData(requestCode, dataBean);
            // Does nothing when the activity is gone or finishing, or when ptrView is unbound.
            if(getActivity() != null && !getActivity().isFinishing() && ptrView != null){
                if(dataBean == null){
                    ptrView.refreshComplete();
                    // A null result on page 1 clears the list and shows the empty view; on later
                    // pages it keeps the items already loaded.
                    if(requestCode == 1){
                        videoList.clear();
                    }
                    updateEmptyView();
                    adapter.notifyDataSetChanged();
                }else{
                    if(requestCode == 1){
                        videoList.clear();
                    }
                    adapter.loadCachedVideos(true);
                    videoList.addAll(dataBean.getList());
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                    if(ptrView != null){
                        // For example, page 3 returns 0 items while 20 are shown, so load-more is
                        // marked as finished. An empty page 1 instead ends normally and shows the
                        // empty view.
                        if(requestCode > 1 && dataBean.getList().size() == 0 && videoList.size() > 0){
                            ptrView.refreshCompleteWithNoMoreData();
                        }else{
                            ptrView.refreshComplete();
                        }
                    }
                }
            }
        }

        @Override
        public void showError(String info){
            super.showError(info);
            // A failed refresh leaves pageIndex at 1; the list is kept and the network-error view
            // is shown.
            if(pageIndex > 1){
                pageIndex--;
            }
            showNetError();
            if(ptrView != null){
                ptrView.refreshComplete();
            }
        }
    }
}
