/*
 * Shows a scrolling page of four titled sections (questions, complaints, brands and hot ads), each
 * with its own list and adapter, all filled from one ServiceModel request. initEvent registers
 * with EventBus, moves the top text below the status bar and starts the request. It then attaches
 * the adapters, item click handlers and pull-to-refresh. Each result arrives in MainDataView,
 * which refills the four shared lists, sets the brand grid's column count, shows or hides sections
 * and ends the refresh indicator. Clicking an item with a non-empty link opens it in H5Activity,
 * and an EventMarkerAc event scrolls the page back to the top.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ServiceAdAdapter;
import com.torlavel.more.breaker.adapter.ServiceAdapter;
import com.torlavel.more.breaker.adapter.ServiceComplaintAdapter;
import com.torlavel.more.breaker.adapter.ServiceQuestionAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.ServiceBean;
import com.torlavel.more.breaker.event.EventMarkerAc;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Main3Fragment extends BaseMainFragment  {
    /**
     * Backing lists for the four adapters. Each is passed to its adapter in initEvent, and
     * bindData refills it with clear and addAll rather than assigning a new list object.
     */
    private List<ServiceBean.DataBean.AdBean> adItems = new ArrayList<>();
    private List<ServiceBean.DataBean.BrandAreaBean> brandItems = new ArrayList<>();
    private List<ServiceBean.DataBean.ComplainBean> complainItems = new ArrayList<>();
    private List<ServiceBean.DataBean.WendaBean> questionItems = new ArrayList<>();
    ServiceAdapter brandAdapter;
    ServiceQuestionAdapter questionAdapter;
    ServiceComplaintAdapter complaintAdapter;
    ServiceAdAdapter hotAdapter;

    private int page = 0;
    /**
     * The fields below are filled by Main3Fragment$$ViewBinder and nulled again in onDestroyView.
     */
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.service_question_listview)
    InnerGridView serviceQuestionListview;
    @Bind(R.id.ll_question)
    LinearLayout llQuestion;
    @Bind(R.id.tv_complaint)
    TextView tvComplaint;
    @Bind(R.id.complaint_listview)
    InnerGridView complaintListview;
    @Bind(R.id.ll_complaint)
    LinearLayout llComplaint;
    @Bind(R.id.tv_pingpai)
    TextView tvPingpai;
    @Bind(R.id.pingpai_listview)
    InnerGridView pingpaiListview;
    @Bind(R.id.ll_pingpai)
    LinearLayout llPingpai;
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.hot_listview)
    GeneralInnerListView hotListview;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ptrView)
    GeneralPTRView ptrView;
    @Bind(R.id.tv_top)
    TextView tv_top;

    /**
     * Stores content both in mContent and in the argument bundle under the key BaseFragment.
     * Android restores arguments when it recreates the fragment, but it does not restore the
     * field.
     */
    public static BaseMainFragment newInstance(String content) {
        Main3Fragment fragment = new Main3Fragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    /**
     * Replaced with a new presenter on every loadData call.
     */
    private UniversalPresenter presenter;

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.main_fragment3);
    }

    @Override
    public void initEvent() {

        // The isRegistered check stops a second initEvent call from registering twice, which
        // EventBus rejects. onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        // Builds layout params from tv_top's current ones and gives them a top margin of
        // statusBarHeight, so the text sits below the status bar.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tv_top.getLayoutParams());
        params.setMargins(0, statusBarHeight(), 0, 0);
        tv_top.setLayoutParams(params);
       
        loadData();


        // Each adapter gets the list field it displays. The click handlers below index the same
        // lists by position, so a list and its adapter must hold the same items.
        hotAdapter = new ServiceAdAdapter(getActivity(), adItems);
        complaintAdapter = new ServiceComplaintAdapter(getActivity(), complainItems);
        questionAdapter = new ServiceQuestionAdapter(getActivity(), questionItems);
        brandAdapter = new ServiceAdapter(getActivity(), brandItems);
        complaintListview.setAdapter(complaintAdapter);
        pingpaiListview.setAdapter(brandAdapter);
        serviceQuestionListview.setAdapter(questionAdapter);

        hotListview.setAdapter(hotAdapter);
        refresh();


        serviceQuestionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Question clicks record the position and hot-ad clicks record the item id; brand
                // and complaint clicks are not tracked. In all four handlers an item with an empty
                // link does nothing.
                UmengEventTracker.getInstance().trackIndexOnlyAlt(getActivity(), position + "");
                if (StringUtils.isNotEmpty(questionItems.get(position).getUrl())) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", questionItems.get(position).getUrl());
                    intent.putExtra("title", questionItems.get(position).getTitle());
                    startActivity(intent);
                }

            }
        });
        pingpaiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Brand items use getBname for the page title, where the other sections use
                // getTitle.
                if (StringUtils.isNotEmpty(brandItems.get(position).getUrl())) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", brandItems.get(position).getUrl());
                    intent.putExtra("title", brandItems.get(position).getBname());
                    startActivity(intent);
                }

            }
        });
        hotListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventTracker.getInstance().trackIdOnly(getActivity(), adItems.get(position).getId() + "");
                if (StringUtils.isNotEmpty(adItems.get(position).getLink())) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", adItems.get(position).getLink());
                    intent.putExtra("title", adItems.get(position).getTitle());
                    startActivity(intent);
                }

            }
        });
        complaintListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (StringUtils.isNotEmpty(complainItems.get(position).getLink())) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", complainItems.get(position).getLink());
                    intent.putExtra("title", complainItems.get(position).getTitle());
                    startActivity(intent);
                }

            }
        });

        // With REFRESH_ONLY, only pull-down refresh is active, and each pull runs loadData again.
        // bindData or showError then calls refreshComplete to end the indicator.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.REFRESH_ONLY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadData();
            }

            @Override
            public void onPtrLoadMore() {

            }
        });

    }

    /**
     * Builds a fresh presenter bound to a new MainDataView and the ServiceModel API, then requests
     * data with argument 1. The results come back through MainDataView.
     */
    private void loadData() {
        presenter = new UniversalPresenter(new MainDataView(), ApiRequests.ServiceModel.class);
        presenter.receiveData(1);
    }


    /**
     * Receives the presenter's results and applies them to this fragment's lists and views.
     */
    private class MainDataView extends UniversalViewImpl {
        @Override
        public void showData(int refresh, Object o) {
            // Casts the result to ServiceBean.DataBean, so the presenter must deliver that type or
            // the cast throws.
            bindData(refresh, (ServiceBean.DataBean) o);
        }

        public void bindData(int loadType, ServiceBean.DataBean dataBean) {
            super.showData(loadType, dataBean);
            // A result can arrive after the activity has finished or after onDestroyView has
            // nulled the bound views; a null ptrView marks the second case. Returning here keeps
            // the code below from touching released views.
            if (getActivity() == null || getActivity().isFinishing() || ptrView == null) {
                return;
            }

            List<ServiceBean.DataBean.AdBean> ad_items = dataBean.getAd();
            List<ServiceBean.DataBean.BrandAreaBean> brand_items = dataBean.getBrand_area();
            List<ServiceBean.DataBean.WendaBean> wenda_items = dataBean.getWenda();
            List<ServiceBean.DataBean.ComplainBean> complain_items = dataBean.getComplain();

            // A missing or empty section list is replaced by an empty list so the addAll calls
            // below work, and its block is hidden. Only the names check further down can show that
            // block again.
            if (ListUtil.isEmpty(ad_items)) {
                ad_items = new ArrayList<>();
                llHot.setVisibility(View.GONE);
            }
            if (ListUtil.isEmpty(brand_items)) {
                brand_items = new ArrayList<>();
                llPingpai.setVisibility(View.GONE);
            }
            if (ListUtil.isEmpty(wenda_items)) {
                wenda_items = new ArrayList<>();
                llQuestion.setVisibility(View.GONE);
            }
            if (ListUtil.isEmpty(complain_items)) {
                complain_items = new ArrayList<>();
                llComplaint.setVisibility(View.GONE);
            }

            // Ads are cleared only when loadType is 1 and are appended otherwise. The other three
            // lists are always replaced outright.
            if (loadType == 1) adItems.clear();

            adItems.addAll(ad_items);
            complainItems.clear();
            complainItems.addAll(complain_items);
            questionItems.clear();
            questionItems.addAll(wenda_items);
            brandItems.clear();
            brandItems.addAll(brand_items);

            // The brand grid's column count depends on how many brands were just loaded. It is
            // passed to both the adapter and the grid so the two agree.
            int count=columnCount();
            brandAdapter.setSpanCount(count);
            pingpaiListview.setNumColumns(count);


            brandAdapter.notifyDataSetChanged();
            questionAdapter.notifyDataSetChanged();
            complaintAdapter.notifyDataSetChanged();
            hotAdapter.notifyDataSetChanged();


            // names holds the section titles by index: 0 questions, 1 complaints, 2 brands, 3 hot.
            // A block becomes visible only when its title is non-empty and its list has items, so
            // a non-null names must hold at least four entries. If names is null, no block is
            // shown here, and any block hidden earlier stays hidden.
            List<ServiceBean.DataBean.NamesBean> names = dataBean.getNames();
            if (names != null) {
                if (StringUtils.isNotEmpty(names.get(0).getValue()) && ListUtil.isNotEmpty(wenda_items)) {
                    tvQuestion.setText(names.get(0).getValue());
                    llQuestion.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(names.get(1).getValue()) && ListUtil.isNotEmpty(complain_items)) {
                    llComplaint.setVisibility(View.VISIBLE);
                    tvComplaint.setText(names.get(1).getValue());
                }
                if (StringUtils.isNotEmpty(names.get(2).getValue()) && ListUtil.isNotEmpty(brand_items)) {
                    llPingpai.setVisibility(View.VISIBLE);
                    tvPingpai.setText(names.get(2).getValue());
                }
                if (StringUtils.isNotEmpty(names.get(3).getValue()) && ListUtil.isNotEmpty(ad_items)) {
                    llHot.setVisibility(View.VISIBLE);
                    tvHot.setText(names.get(3).getValue());
                }
            }

            // Ends the pull-to-refresh indicator whether or not any section was shown.
            ptrView.refreshComplete();
        }

        @Override
        public void showError(String mesg) {
            super.showError(mesg);
            if (getActivity() == null || getActivity().isFinishing() || ptrView == null) {
                return;
            }
            ptrView.refreshComplete();
        }
    }

    /**
     * With fewer than 4 brands, the grid gets one column per brand, so 0 brands gives 0. Otherwise
     * it uses 4 columns when the count divides by 4, and 5 when the count divides by 5 or leaves
     * remainder 1 when divided by 4; any other count gives 4. Examples: 8 gives 4; 10 gives 5
     * (10%4=2, 10%5=0); 9 gives 5 (9%4=1); 6 gives 4 (6%4=2, 6%5=1). A null brandItems is reset to
     * an empty list and gives 4.
     */
    private int columnCount() {
        if (brandItems == null) {
            brandItems = new ArrayList<>();
            return 4;
        }
        int count = brandItems.size();
        if (count < 4) return count;
        int remain1 = count % 4;
        if (remain1 == 0) {
            return 4;
        }
        int remain2 = count % 5;
        if (remain2 == 0) {
            return 5;
        } else if (remain1 == 1) {
            return 5;
        }
        return 4;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }


    private void refresh() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every bound view field. The null checks in
        // MainDataView and onMainThread rely on this.
        ButterKnife.unbind(this);
    }


    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread; view.post moves the
     * scroll onto the view's UI thread.
     */
    @Subscribe
    public void onMainThread(EventMarkerAc eventMarkerAc) {
        // Copied to a local so the posted Runnable keeps the view even if onDestroyView nulls the
        // field before the Runnable runs. With no view bound, the event is ignored.
        final ScrollView view = scrollView;
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                // FOCUS_BACKWARD scrolls the ScrollView to its top.
                view.fullScroll(View.FOCUS_BACKWARD);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent; without it, EventBus would keep delivering
        // events to, and holding, a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reads the platform dimen status_bar_height through getIdentifier on the activity's resources
     * and returns it plus 20 pixels. Because it uses the activity, the fragment must be attached
     * when this runs.
     */
    private int statusBarHeight() {
        Resources resources = getActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = resources.getDimensionPixelSize(resourceId);
        MyLog.e("状态栏高度", "Status height:" + statusHeight);

        return statusHeight + 20;
    }

}
