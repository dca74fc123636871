/*
 * Shows a home screen with a banner carousel, a brand grid, an article list and a tabbed pager of
 * question categories inside a pull-to-refresh view. initEvent registers with EventBus, wires
 * adapters and listeners, and calls loadHomeData, whose presenters report back through
 * HomeDataView and BrandDataView. Those callbacks refill shared lists in place and then notify the
 * adapters and the pager. Pull-to-refresh reloads the data and posts a HomeRefreshEvent, while
 * load-more posts a NameEvent carrying the current tab's question type id. Views are unbound in
 * onDestroyView but the EventBus registration lasts until onDestroy, so the event handlers check
 * views for null.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.LunboLoader;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ArticleAdapter;
import com.torlavel.more.breaker.adapter.BrandAdapter;
import com.torlavel.more.breaker.adapter.QuestionAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.HomePingpaiBean;
import com.torlavel.more.breaker.bean.MainHomeBean;
import com.torlavel.more.breaker.event.HomeRefreshEvent;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.event.NameEvent;
import com.torlavel.more.breaker.event.RefreshCompleteEvent;
import com.torlavel.more.breaker.event.ScrollToTopEvent;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.dialog.WaitingAcceptDialog;
import com.torlavel.more.breaker.ui.order.FindFixerActivity;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.ui.pingpai.VWbrandActivity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VideoPlayUtil;
import com.torlavel.more.breaker.widght.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页
 */
@Deprecated
public class Main1Fragment extends BaseMainFragment {

    /**
     * The binder fills these fields in bind, and ButterKnife.unbind sets them to null again in
     * onDestroyView.
     */
    @Bind(R.id.ad_gridview)
    GridView ad_gridview;
    @Bind(R.id.main_article_listview)
    ListView mainArticleListview;
    @Bind(R.id.main_banner)
    Banner banner;
    @Bind(R.id.ll_find_fixer)
    RelativeLayout ll_find_fixer;
    @Bind(R.id.iv_speed_ask)
    ImageView iv_speed_ask;

    @Bind(R.id.iv_find_fixer)
    ImageView ivFindFixer;
    @Bind(R.id.ptrView)
    GeneralPTRView ptrView;
    @Bind(R.id.ll_ask_speed)
    ViewGroup vgAskSpeed;
    @Bind(R.id.stickyNavView)
    TabLayout tabLayout;
    @Bind(R.id.stickyContentView)
    ViewPager viewPager;
    @Bind(R.id.stickynavlayout)
    View stickynavlayout;


    private ArticleAdapter articleAdapter;
    private BrandAdapter brandAdapter;

    /**
     * These lists are created once and then refilled in place with clear and addAll. Adapters
     * built over them see the new contents after a notify call.
     */
    private List<BaseQuestionBean> questionList = new ArrayList<>();
    private List<HomePingpaiBean.DataBean> brandList = new ArrayList<>();
    private List<BaseArticleBean> articleList = new ArrayList<>();
    /**
     * tabTitles and questionTypeIds are filled together from the same question type list. Index i
     * of each, and of fragments, therefore refers to the same tab.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<String> questionTypeIds = new ArrayList<>();
    private List<String> bannerUrls;

    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private QuestionAdapter questionAdapter;
    /**
     * Passed to setOffscreenPageLimit, so up to five pages on each side of the current page stay
     * alive.
     */
    private static final int PAGE_LIMIT = 5;
    private WaitingAcceptDialog orderDialog;
    private Dialog dialog;
    private ImageView headerImage;
    /**
     * Reassigned by both loadHomeData and loadOrders, so it holds only the most recently created
     * presenter.
     */
    private UniversalPresenter presenter;
    private MainHomeBean.DataBean homeData;
    private int currentPage = 0;

    /**
     * Stores content both on the field and in the arguments under the key BaseFragment. Only the
     * first extra is read, and it must be an ImageView or the cast throws.
     */
    public static BaseMainFragment newInstance(String content, Object... extras) {
        Main1Fragment fragment = new Main1Fragment();
        fragment.mContent = content;

        if (extras != null && extras.length > 0) {
            fragment.headerImage = (ImageView) extras[0];
        }

        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment1_new, null, false);
        return inflate;
    }

    @Override
    public void initEvent() {
        // EventBus throws if the same subscriber registers twice, so this check lets initEvent run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These banner style and indicator values are replaced in showBanner once images arrive.
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(2);

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        initUi();
        loadHomeData();
        setupPullToRefresh();
        // The adapters wrap brandList and articleList directly, and the data callbacks later
        // refill those lists.
        brandAdapter = new BrandAdapter((BaseActivity) getActivity(), brandList);
        ad_gridview.setAdapter(brandAdapter);
        articleAdapter = new ArticleAdapter((BaseActivity) getActivity(), articleList);
        mainArticleListview.setAdapter(articleAdapter);
        mainArticleListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Content type 1 opens the detail screen with type 101, and type 5 opens it with
                // type 102. Type 4 plays the item's video. Any other type does nothing. The
                // numeric id is passed on as a string.
                if (articleList.get(position).getContent_type() == 1) {//cotent_type 1追车文章
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", articleList.get(position).getId() + "");
                    intent.putExtra("title", articleList.get(position).getTitle());
                    intent.putExtra("type", 101);
                    startActivity(intent);
                } else if (articleList.get(position).getContent_type() == 4) {
                    VideoPlayUtil.getInstance().playVideo(getActivity(), articleList.get(position).getId() + "", articleList.get(position).getVideo_src(), articleList.get(position).getVideo_src_new());
                } else if (articleList.get(position).getContent_type() == 5) {
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", articleList.get(position).getId() + "");
                    intent.putExtra("title", articleList.get(position).getTitle());
                    intent.putExtra("type", 102);
                    startActivity(intent);
                }
            }
        });
        ad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is recorded by brand name before the brand screen opens with the
                // item's pid, names, image and tag.
                UmengEventTracker.getInstance().trackGridItemClick(getActivity(), brandList.get(position).getName());
                Intent intent = new Intent(getActivity(), VWbrandActivity.class);
                intent.putExtra("pid", brandList.get(position).getPid());
                intent.putExtra("bname", brandList.get(position).getBname());
                intent.putExtra("name", brandList.get(position).getName());
                intent.putExtra("img_url", brandList.get(position).getBrand_img());
                intent.putExtra("tag", brandList.get(position).getTag());
                startActivity(intent);
            }
        });
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tabLayout.setSelectedTabIndicatorHeight(UIUtils.dip2px(2));
        tabLayout.setSelectedTabIndicatorWidth(UIUtils.dip2px(13));
        tabLayout.setTabTextColors(getResources().getColor(R.color.txt_color_666666), getResources().getColor(R.color.txt_color_2c2c2c));
        tabLayout.setTabMode(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // R.layout.tablayout_text is applied only when tab.getCustomView() is null. The lookup below
                // expects that layout to hold android.R.id.text1, or text would be null.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_text);
                }
                // onTabSelected styles the text bold at 21sp with the tab text colors.
                // onTabUnselected sets it back to regular at 17sp.
                TextView text = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                text.setTextColor(tabLayout.getTabTextColors());
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setTextSize(21);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_text);
                }
                TextView text = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                text.setTypeface(Typeface.DEFAULT);
                text.setTextSize(17);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The pager adapter is handed the tabTitles and fragments list objects. onHomeLoaded and
        // refreshTabs later clear and refill those lists before calling notifyDataSetChanged.
        pagerAdapter = new BaseFragmentPagerAdapter(getActivity().getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(PAGE_LIMIT);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Only logs the index of the selected page; scroll events are ignored.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            MyLog.d("选中页面" + position);
        }

    }

    /**
     * 配置下拉刷新
     */
    private void setupPullToRefresh() {
        ptrView.setEnableNestedScroll(true);
        // Refresh reloads this fragment's data and tells other subscribers through a
        // HomeRefreshEvent. Load-more is handed off by posting a NameEvent.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadHomeData();
                EventBus.getDefault().post(new HomeRefreshEvent());
            }

            @Override
            public void onPtrLoadMore() {
                // The pager index selects the question type id. For example, with ids [a, b] and
                // page 1 the event carries b. An empty id list, or a page index of 2 or more,
                // returns without posting.
                int pageIndex = viewPager.getCurrentItem();
                if (questionTypeIds == null || questionTypeIds.size() <= 0)
                    return;
                if (pageIndex >= questionTypeIds.size())
                    return;
                String typeId = questionTypeIds.get(pageIndex);
                EventBus.getDefault().post(new NameEvent(typeId));
            }
        });
    }

    /**
     * 请求首页数据
     */
    private void loadHomeData() {
        // Ends any refresh indicator that is still running before the requests start. HomeDataView
        // ends it again when the home request succeeds or fails.
        ptrView.refreshComplete();
        // Home data and brands are requested by two separate presenters. Only the home presenter
        // is kept in the field.
        presenter = new UniversalPresenter(new HomeDataView(), ApiRequests.MainHomeModel.class);
        presenter.receiveData(1, "0");

        new UniversalPresenter(new BrandDataView(), ApiRequests.HomePingpaiModel.class).receiveData(1);//首页品牌
    }

    /**
     * 首页数据
     */
    private class HomeDataView extends UniversalViewImpl {
        @Override
        public void showData(int position, Object data) {
            MainHomeBean.DataBean t = (MainHomeBean.DataBean) data;
            onHomeLoaded(position, t);
        }

        public void onHomeLoaded(int position, MainHomeBean.DataBean t) {
            // The base class is told about the data before the activity check. It therefore runs
            // even when the activity is gone or finishing and everything after it is skipped.
            super.showData(position, t);
            if (getActivity() == null || getActivity().isFinishing())
                return;

            homeData = t;
            // A null question list is treated as empty, so questionList is cleared rather than
            // keeping stale entries.
            List<BaseQuestionBean> olist = new ArrayList<>();
            olist = t.getOlist();
            if (olist == null) {
                olist = new ArrayList<>();
            }
            questionList.clear();
            questionList.addAll(olist);

            articleList.clear();
            if (ListUtil.isNotEmpty(t.getHost_list())) {
                articleList.addAll(t.getHost_list());
            }
            articleAdapter.notifyDataSetChanged();
            // Tabs are rebuilt only when question types arrive. Otherwise showNetError is called,
            // and the previous titles, ids and pages stay in place, so load-more keeps using the
            // old ids.
            if (ListUtil.isNotEmpty(t.getQuestion_type_list())) {
                tabTitles.clear();
                questionTypeIds.clear();
                // Titles and ids must be filled before refreshTabs runs, because it reads
                // questionTypeIds by the same index as the type list.
                for (int i = 0; i < t.getQuestion_type_list().size(); i++) {
                    tabTitles.add(t.getQuestion_type_list().get(i).getCname());
                    questionTypeIds.add(t.getQuestion_type_list().get(i).getId());
                }
                refreshTabs(t.getQuestion_type_list());
            } else {
                showNetError();
            }
            // The banner is refreshed even when no question types came back.
            showBanner(t);
            ptrView.refreshComplete();


        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            // Ends the refresh indicator on failure too, unless the activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing())
                return;
            ptrView.refreshComplete();
        }
    }

    private class BrandDataView extends UniversalViewImpl {
        @Override
        public void showData(int position, Object data) {
            List<HomePingpaiBean.DataBean> t = (List<HomePingpaiBean.DataBean>) data;
            onBrandLoaded(position, t);
        }

        public void onBrandLoaded(int position, List<HomePingpaiBean.DataBean> t) {
            // Replaces the whole brand list. The grid's column count and the adapter's max count
            // are then both set to the same calculateColumns result.
            super.showData(position, t);
            if (getActivity() == null || getActivity().isFinishing())
                return;
            brandList.clear();
            brandList.addAll(t);
            int maxCount = calculateColumns();
            brandAdapter.setMaxCount(maxCount);
            ad_gridview.setNumColumns(maxCount);
            brandAdapter.notifyDataSetChanged();
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            if (getActivity() == null || getActivity().isFinishing())
                return;
        }
    }

    /**
     * 加载轮播图
     */
    private void showBanner(final MainHomeBean.DataBean t) {
        // A new URL list is built on every load. Each image URL is converted into a thumbnail URL
        // sized to the screen width.
        bannerUrls = new ArrayList<>();
        if (ListUtil.isNotEmpty(t.getImgs())) {
            banner.setVisibility(View.VISIBLE);
            for (int i = 0; i < t.getImgs().size(); i++) {
                String url = PicUrlUtil.parseThumbUrl(t.getImgs().get(i).getImg(), UIUtils.getScreenWidth(getActivity()));
                bannerUrls.add(url);
            }
            banner.setImages(bannerUrls)
                    .setImageLoader(new LunboLoader())
                    .setBannerStyle(1)
                    .setIndicatorGravity(7)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Clicks past the end of the current image list, or on an image with
                            // no link, are ignored. Any other click is tracked with its position
                            // and opens the link in H5Activity.
                            if (position >= t.getImgs().size()) return;
                            if (StringUtils.isEmpty(t.getImgs().get(position).getUrl())) return;
                            UmengEventTracker.getInstance().trackIndexUrl(getActivity(), "" + position, t.getImgs().get(position).getUrl());
                            Intent intent = new Intent(getActivity(), H5Activity.class);
                            intent.putExtra("url", t.getImgs().get(position).getUrl());
                            startActivity(intent);
                        }
                    })
                    .start();
        } else {
            // With no images the banner is hidden, and its previous images are left as they were.
            banner.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The IM login check needs a created view, so before that point only initUi runs.
        if (isVisibleToUser) {
            initUi();
            if (isOnCreatedViewFinished()) {
                checkImLogin();
            }
        }
    }

    /**
     * Called from onResume and whenever the fragment becomes visible after its view exists, so the
     * check repeats each time the screen is shown again.
     */
    private void checkImLogin() {

        //已登录但云信未登录时，尝试自动登录云信
        if (UserUtil.isLogin() && !IMLoginUtil.getInstance().isLoginStatusSaved()) {
            IMLoginUtil.getInstance().autoLogin();
        }
    }

    private void initUi() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, while the EventBus registration lasts until
        // onDestroy. The handlers below therefore check the views first.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.ll_find_fixer, R.id.ll_ask_speed, R.id.iv_find_fixer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //找技师
            case R.id.ll_find_fixer:
                if (UserUtil.isLogin()) {
                    RobOrderHelper.getInstance().sendUploadRequest((BaseActivity) getActivity(), 2, true, "找技师");
                } else {
                    Intent intent = new Intent(getActivity(), FindFixerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_ask_speed:
                if (UserUtil.isLogin()) {
                    RobOrderHelper.getInstance().sendUploadRequest((BaseActivity) getActivity(), 1, true, "快速");
                } else {
                    Intent intent = new Intent(getActivity(), PreOrderCreateActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 申请进行中的订单
     */
    private void loadOrders(int type) {
        // Each call replaces presenter. The order type chooses which screen opens when no order is
        // ongoing.
        presenter = new UniversalPresenter(new OrderDataView(type), ApiRequests.OngoingOrderModel.class);
        presenter.receiveData(1);
    }

    private class OrderDataView extends UniversalViewImpl {
        private int orderType;

        @Override
        public void showData(int position, Object data) {
            List<GoingOrederBean.DataBean> t = (List<GoingOrederBean.DataBean>) data;
            onOrderLoaded(position, t);

        }

        public OrderDataView(int orderType) {
            super();
            this.orderType = orderType;
        }

        public void onOrderLoaded(int position, List<GoingOrederBean.DataBean> t) {
            // An empty list opens the create screen for type 0 or the find screen for type 1, and
            // does nothing for other types. Otherwise only the first order decides. Status 1 or 2
            // shows the waiting dialog with that order's time and number, status 3 starts a chat
            // with its technician's IM id, and any other status does nothing.
            if (t.size() == 0) {
                if (orderType == 0) {
                    Intent intent = new Intent(getActivity(), PreOrderCreateActivity.class);
                    startActivity(intent);
                } else if (orderType == 1) {
                    Intent intent = new Intent(getActivity(), FindFixerActivity.class);
                    startActivity(intent);
                }

            } else {
                if (t.get(0).getStatus().equals("2") || t.get(0).getStatus().equals("1")) {
                    orderDialog = new WaitingAcceptDialog((BaseActivity) getActivity(), t.get(0).getTime(), t.get(0).getNumber(), 0);
                    orderDialog.show();

                } else if (t.get(0).getStatus().equals("3")) {
                    IMChatUtil.getInstance().startChat(getActivity(), t.get(0).getSkill_info().getIm_id(), t.get(0).getNumber(), "首页");
                }
            }
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
        }
    }

    /**
     * 按问题分类重建各页，并保持标签栏的滚动位置
     */
    private void refreshTabs(List<MainHomeBean.DataBean.QuestionTypeListBean> list) {
        // The tab strip's horizontal scroll offset is saved before the pages change and written
        // back after notifyDataSetChanged.
        int scrollX = tabLayout.getScrollX();
        fragments.clear();
        for (int i = 0; i < list.size(); i++) {
            // One page is created per question type, each with the type id at the same index. The
            // loop length comes from the type list, so questionTypeIds must already hold at least
            // as many entries.
            fragments.add(FragmentFactory.createFragment(16, false, questionTypeIds.get(i)));
        }
        pagerAdapter.notifyDataSetChanged();
        tabLayout.scrollTo(scrollX, 0);
    }

    /**
     * Fewer than four brands give one column each, and an empty list gives 0. Otherwise a count
     * divisible by four gives 4. If not, a count divisible by five, or leaving remainder 1 when
     * divided by four, gives 5. Anything else gives 4. For example, 3 gives 3, 8 gives 4, 20 gives
     * 4, 10 gives 5, 9 gives 5, and 7 gives 4.
     */
    private int calculateColumns() {
        if (brandList == null) {
            this.brandList = new ArrayList<>();
            return 4;
        }
        int count = brandList.size();
        if (count < 4) {
            return count;
        }

        int remainder = count % 4;
        if (remainder == 0) {
            return 4;
        }

        if (count % 5 == 0) {
            return 5;
        }

        if (remainder == 1) {
            return 5;
        }


        return 4;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only while the fragment is resumed. The null checks cover calls made
        // after the views were unbound.
        startBanner();
        checkImLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBanner();
    }

    private void startBanner() {
        if (banner != null)
            banner.startAutoPlay();
    }

    private void stopBanner() {
        if (banner != null)
            banner.stopAutoPlay();
    }

    /**
     * eventbus 消息管理
     */
    @Subscribe
    public void onMainThread(ScrollToTopEvent event) {

        // With no threadMode set, EventBus calls this on the posting thread. Posting to the view's
        // queue moves the scroll and the refresh onto the UI thread.
        if (stickynavlayout == null)
            return;
        stickynavlayout.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the views may have been unbound between posting and
                // running.
                if (stickynavlayout == null || ptrView == null)
                    return;
                stickynavlayout.scrollTo(0, 0);
                ptrView.autoMyRefresh();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps events arriving while the view is
        // gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMainThread(LabelEvent event) {
        // The label is matched against question numbers, and only the first match is marked as
        // evaluated. An empty label changes nothing.
        String number = event.getLabel();

        if (!StringUtils.isNotEmpty(number))
            return;

        for (BaseQuestionBean bean : questionList) {
            if (bean.getNumber().equals(number)) {
                bean.setIs_evaluate("1");
                break;
            }
        }

        // The adapter is notified only if one has been set.
        if (questionAdapter != null)
            questionAdapter.notifyDataSetChanged();

    }

    @Subscribe
    public void onMainThread(RefreshCompleteEvent event) {
        // Ends the refresh indicator when another subscriber reports completion. ptrView is null
        // after unbind, hence the check.
        if (ptrView != null) {
            ptrView.refreshComplete();
        }
    }

}
