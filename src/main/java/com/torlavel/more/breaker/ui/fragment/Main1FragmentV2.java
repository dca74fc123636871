/*
 * Runs a home screen made of a banner, two link grids, an article list and a sticky tab strip
 * whose pager holds one child fragment per question type. loadData starts two presenter requests.
 * Their view callbacks, HomeDataView and BrandView, clear and refill the shared lists and notify
 * the adapters, and HomeDataView also rebuilds the tabs and the banner. Pull-to-refresh reruns
 * loadData, load-more is forwarded over EventBus with the current tab's id, and a
 * RefreshCompleteEvent ends the indicator. Scrolling the sticky layout fades the header
 * backgrounds in and the news icon out. View fields are nulled in onDestroyView, so the event and
 * message-count callbacks check them for null first.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pritetra.lib_base.base_utils.MyLogV2;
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
import com.torlavel.more.breaker.adapter.ThirdAdAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.HomePingpaiBean;
import com.torlavel.more.breaker.bean.MainHomeBean;
import com.torlavel.more.breaker.bean.RedPointBean;
import com.torlavel.more.breaker.event.HomeRefreshEvent;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.event.NameEvent;
import com.torlavel.more.breaker.event.RefreshCompleteEvent;
import com.torlavel.more.breaker.event.ScrollToTopEvent;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;
import com.torlavel.more.breaker.ui.account.MessageCenterV2Activity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.dialog.WaitingAcceptDialog;
import com.torlavel.more.breaker.ui.order.FindFixerActivity;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.ui.search.SearchActivity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.VideoPlayUtil;
import com.torlavel.more.breaker.widght.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import mobile.yy.com.nestedtouch.StickyNestedLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields annotated with Bind are assigned by the generated binder. They are null before binding
 * and again after onDestroyView.
 */
public class Main1FragmentV2 extends BaseMainFragment {
    /**
     * Passed to setOffscreenPageLimit, so the pager keeps up to this many pages alive on each side
     * of the current one instead of recreating them on every swipe.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 5; //通常属于显示的Fragment数
    @Bind(R.id.main_article_listview)
    ListView mainArticleListview;
    @Bind(R.id.main_banner)
    Banner banner;
    @Bind(R.id.ptrView)
    GeneralPTRView ptrView;

    @Bind(R.id.ad_gridview)
    GridView ad_gridview;

    private QuestionAdapter questionAdapter;
    @Bind(R.id.pinpai_gridview)
    GridView main_gridview;
    /**
     * adAdapter, a BrandAdapter, serves brandList in ad_gridview. brandAdapter, a ThirdAdAdapter,
     * serves navigationList in main_gridview. The names are crossed, so go by the types.
     */
    private BrandAdapter adAdapter;
    private ThirdAdAdapter brandAdapter;
    private WaitingAcceptDialog orderDialog;
    /**
     * dataPresenter is reassigned by both loadData and loadOrderStatus, so it refers only to the
     * latest request started by either one.
     */
    private UniversalPresenter dataPresenter, redPointPresenter;
    private MainHomeBean.DataBean homeBean;
    @Bind(R.id.stickyNavView)
    TabLayout tabLayout;
    @Bind(R.id.stickyContentView)
    ViewPager viewPager;
    @Bind(R.id.stickynavlayout)
    StickyNestedLayout stickynavlayout;
    private FragmentPagerAdapter pagerAdapter;
    @Bind(R.id.view_background)
    View view_background;
    @Bind(R.id.view_top_background)
    View view_top_background;
    @Bind(R.id.iv_news)
    ImageView iv_news;
    /**
     * The response callbacks clear and refill these same list objects, which initEvent handed to
     * the adapters, and then notify the adapters.
     */
    private List<BaseQuestionBean> questionList = new ArrayList<>();
    private List<HomePingpaiBean.DataBean> brandList = new ArrayList<>();
    private List<HomePingpaiBean.NavigationListBean> navigationList = new ArrayList<>();
    private ArticleAdapter articleAdapter;
    private List<BaseArticleBean> articleList = new ArrayList<>();
    private List<String> bannerImages;
    private Dialog dialog;
    @Bind(R.id.view_no_banner)
    View view_no_banner;

    /**
     * tabTitles and tabIds are filled in parallel, index for index, from the question type list.
     * setupTabs reads tabIds by that index, and onPtrLoadMore maps the pager position to an id
     * through it.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<String> tabIds = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    @Bind(R.id.tv_msg_num)
    TextView tvMsgNum;

    @Bind(R.id.ll_search)
    LinearLayout llSearch;

    @Bind(R.id.rl_main_top)
    RelativeLayout rl_main_top;

    private int tabIndex = 0;


    /**
     * Stores content both in the base field and in the arguments under the key "BaseFragment", so
     * the value is still in the arguments bundle when the system recreates the fragment.
     */
    public static BaseMainFragment newInstance(String content) {
        BaseMainFragment baseFragment = new Main1FragmentV2();
        baseFragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        baseFragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return baseFragment;
    }

    @Override
    public View getSuccessfulView() {
        // Inflated without a parent, so the layout_ attributes on the root of main_fragment1 are
        // not applied at this point.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment1, null, false);
        return v;
    }

    @Override
    public void initEvent() {
        // Registration lasts until onDestroy, which outlives the view. The guard stops a second
        // pass through initEvent from registering the same subscriber twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(2);

        // The strip behind the status bar is as tall as getStatusBarHeight (status bar plus 20px).
        // The top bar below is pushed down by the same amount, so the two line up.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        view_top_background.setLayoutParams(layoutParams);

        // This constructor copies only the width and height of the current params. Rules and
        // margins from the layout XML are not carried over, and only the top margin is set
        // afterwards.
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(rl_main_top.getLayoutParams());
        topLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        rl_main_top.setLayoutParams(topLayoutParams);


        // The header backgrounds start transparent, and the scroll listener further down raises
        // their alpha as the header scrolls away.
        view_background.setAlpha(0f);
        view_top_background.setAlpha(0f);
        llSearch.setAlpha(0.88f);

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        initState();
        loadData();

        setupPullRefresh();

        adAdapter = new BrandAdapter((BaseActivity) getActivity(), brandList);
        ad_gridview.setAdapter(adAdapter);

        brandAdapter = new ThirdAdAdapter((BaseActivity) getActivity(), navigationList);
        main_gridview.setAdapter(brandAdapter);

        articleAdapter = new ArticleAdapter((BaseActivity) getActivity(), articleList);
        mainArticleListview.setAdapter(articleAdapter);

        mainArticleListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Content types 1 and 5 both open the detail screen and differ only in the "type"
                // extra (101 or 102). Type 4 plays with both video sources. A tap on any other
                // type does nothing.
                if (articleList.get(position).getContent_type() == 1) {
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", "" + articleList.get(position).getId());
                    intent.putExtra("title", articleList.get(position).getTitle());
                    intent.putExtra("type", 101);
                    startActivity(intent);
                } else if (articleList.get(position).getContent_type() == 4) {
                    //video
                    VideoPlayUtil.getInstance().playVideo(getActivity(),
                            "" + articleList.get(position).getId(),
                            articleList.get(position).getVideo_src(),
                            articleList.get(position).getVideo_src_new());
                } else if (articleList.get(position).getContent_type() == 5) {
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", "" + articleList.get(position).getId());
                    intent.putExtra("title", articleList.get(position).getTitle());
                    intent.putExtra("type", 102);
                    startActivity(intent);
                }

            }
        });

        ad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is tracked by the item's name, then the item's url opens in
                // H5Activity.
                UmengEventTracker.getInstance().trackGridItemClick(getActivity(), brandList.get(position).getName());
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", brandList.get(position).getUrl());
                startActivity(intent);
            }
        });
        main_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UmengEventTracker.getInstance().trackGridItemClick(getActivity(), navigationList.get(position).getTitle());
                // A navigation item whose url is exactly "#" opens no page. It scrolls the sticky
                // layout to the head height minus 71dp, which is the sticky offset set below, and
                // sets the header alphas directly to their fully scrolled values.
                if (navigationList.get(position).getUrl().equals(("#"))) {
                    iv_news.setAlpha(0f);
                    view_top_background.setAlpha(1f);
                    view_background.setAlpha(1f);
                    stickynavlayout.scrollTo(0, stickynavlayout.getHeadViewHeight() - UIUtils.dip2px(71));
                } else {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", navigationList.get(position).getUrl());
                    intent.putExtra("title", navigationList.get(position).getTitle());
                    startActivity(intent);
                }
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
                // Tabs get the tablayout_text custom view the first time their selection changes,
                // then its text1 view is styled. Selected text is 21sp bold and takes the color
                // state list again; unselected text is 17sp regular and keeps its color.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tabLayout.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(21);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextSize(17);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pager adapter receives tabTitles and tabFragments while they are still empty.
        // setupTabs later refills these same lists and calls notifyDataSetChanged on this adapter.
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        tabLayout.setupWithViewPager(viewPager);

        // The same 71dp value is part of the scroll target for the "#" navigation item, so the two
        // must change together.
        stickynavlayout.setStickyOffsetHeight(UIUtils.dip2px(71));

        stickynavlayout.addOnScrollListener(new StickyNestedLayout.OnScrollListener() {
            @Override
            public void onScroll(StickyNestedLayout stickyNestedLayout, int i, int i1) {
                MyLogV2.d_general("onScroll() called with: stickyNestedLayout = [" + stickyNestedLayout + "], i = [" + i + "], i1 = [" + i1 + "]");
                // The third callback value, i1, is divided by 206dp in pixels, so the fade is
                // linear over that distance. For example, when i1 equals 103dp the backgrounds are
                // at 0.5 alpha and the news icon at 0.5.
                view_background.setAlpha(i1 / (float) UIUtils.dip2px(206));
                view_top_background.setAlpha(i1 / (float) UIUtils.dip2px(206));
                iv_news.setAlpha(1 - (i1 / (float) UIUtils.dip2px(206)));
            }
        });

    }

    private void setupPullRefresh() {
        ptrView.setEnableNestedScroll(true);
        // Refresh reloads this fragment's data and posts HomeRefreshEvent for other subscribers.
        // Load-more is not handled here; it is forwarded as a NameEvent that carries the current
        // tab's id.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadData();
                EventBus.getDefault().post(new HomeRefreshEvent());
            }

            @Override
            public void onPtrLoadMore() {
                int index = viewPager.getCurrentItem();
                // Before any tabs have loaded, or when the pager position lies beyond the id list,
                // nothing is posted.
                if (tabIds != null && tabIds.size() > 0) {
                    if (index < tabIds.size()) {
                        String currentCode = tabIds.get(index);
                        EventBus.getDefault().post(new NameEvent(currentCode));
                    }
                }
            }
        });
    }

    private void loadData() {
        // Ends any running refresh indicator before the new requests start. HomeDataView ends it
        // again when the home response or its error arrives.
        ptrView.refreshComplete();

        dataPresenter = new UniversalPresenter(new HomeDataView(), ApiRequests.MainHomeModel.class);
        // The home request goes through dataPresenter. The grid request below uses a presenter
        // that is not kept in a field.
        dataPresenter.receiveData(1, "0");

        new UniversalPresenter(new BrandView(), ApiRequests.HomePingpaiModel.class).receiveData(1);
    }

    private void bindBanner(final MainHomeBean.DataBean dataBean) {
        bannerImages = new ArrayList<>();
        // The URL list is rebuilt on every bind, turning each image into a thumbnail URL sized to
        // the screen width.
        if (ListUtil.isNotEmpty(dataBean.getImgs())) {
            banner.setVisibility(View.VISIBLE);
            view_no_banner.setVisibility(View.GONE);
            for (int i = 0; i < dataBean.getImgs().size(); i++) {
                String url = PicUrlUtil.parseThumbUrl(dataBean.getImgs().get(i).getImg(), UIUtils.getScreenWidth(getActivity()));
                bannerImages.add(url);
            }
            banner.setImages(bannerImages)
                    .setImageLoader(new LunboLoader())
                    .setBannerStyle(1)
                    .setIndicatorGravity(7)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // dataBean is captured by the listener. A position past its image
                            // list, or an image with an empty link, does nothing. Otherwise the
                            // click is tracked with its position and the link opens in H5Activity.
                            if (position >= dataBean.getImgs().size()) return;
                            if (StringUtils.isEmpty(dataBean.getImgs().get(position).getUrl())) {
                                return;
                            }
                            UmengEventTracker.getInstance().trackIndexUrl(getActivity(), position + "", dataBean.getImgs().get(position).getUrl());
                            Intent intent = new Intent(getActivity(), H5Activity.class);
                            intent.putExtra("url", dataBean.getImgs().get(position).getUrl());
                            startActivity(intent);
                        }
                    })
                    .start();
        } else {
            // 没有图片，为banner图片布局
            banner.setVisibility(View.GONE);
            // Without images the placeholder takes the banner's place, and the news icon and top
            // background are reset to their unscrolled look.
            view_no_banner.setVisibility(View.VISIBLE);
            iv_news.setAlpha(1f);
            view_top_background.setAlpha(0f);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists, so the IM login attempt is gated on
        // isOnCreatedViewFinished. onResume also calls connectImIfLogin.
        if (isVisibleToUser) {
            initState();

            if (isOnCreatedViewFinished()) {
                connectImIfLogin();
            }
        }
    }

    private void connectImIfLogin() {
        // Auto-login runs only for a logged-in user whose IM login state is not yet saved. Once it
        // is saved, repeated calls from onResume and visibility changes do nothing.
        if (UserUtil.isLogin() && !IMLoginUtil.getInstance().isLoginStatusSaved()) {
            IMLoginUtil.getInstance().autoLogin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binder nulls every bound view field here, so any code that runs after this
        // point must null-check them.
        ButterKnife.unbind(this);
    }

    /**
     * 车辆维修状态
     *
     * @param i 0 预约维修  1立即维修
     */
    private void loadOrderStatus(int i) {
        // The repair type is passed to OrderStatusView, which uses it to pick the next screen when
        // no order is ongoing.
        dataPresenter = new UniversalPresenter(new OrderStatusView(i), ApiRequests.OngoingOrderModel.class);
        dataPresenter.receiveData(1);
    }

    @OnClick({R.id.iv_news, R.id.ll_search})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by the binder. Any other view id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.iv_news:
                startActivity(new Intent(getActivity(), MessageCenterV2Activity.class));
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            MyLog.d("选中页面" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void setupTabs(List<MainHomeBean.DataBean.QuestionTypeListBean> list) {
        // The tab strip's horizontal scroll is saved before the adapter change and restored after
        // it. Callers must fill tabIds first, because one fragment is created from tabIds by index
        // for each entry of list.
        int scrollX = tabLayout.getScrollX();
        tabFragments.clear();
        for (int i = 0; i < list.size(); i++) {
            Fragment fragment = FragmentFactory.createFragment(16, false, tabIds.get(i));
            tabFragments.add(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
        tabLayout.scrollTo(scrollX, 0);
    }

    /**
     * Under 4 items the column count equals the item count, so an empty list gives 0. Otherwise
     * the result is 4 when the count divides by 4, and 5 when it divides by 5 or leaves remainder
     * 1 by 4; anything else gives 4. For example, 3→3, 8→4, 10→5, 9→5, 7→4 and 6→4.
     */
    private int calcAdColumns() {
        if (brandList == null) {
            brandList = new ArrayList<>();
            return 4;
        }
        int length = brandList.size();
        if (length < 4) {
            return length;
        }

        int remainder = length % 4;
        if (remainder == 0) {
            return 4;
        }
        if (length % 5 == 0) {
            return 5;
        }
        if (remainder == 1) {
            return 5;
        }
        return 4;
    }

    /**
     * Applies the same rule as calcAdColumns to navigationList. For example, 5 items give 5
     * columns and 6 give 4.
     */
    private int calcBrandColumns() {
        if (navigationList == null) {
            navigationList = new ArrayList<>();
            return 4;
        }
        int length = navigationList.size();
        if (length < 4) {
            return length;
        }

        int remainder = length % 4;
        if (remainder == 0) {
            return 4;
        }
        if (length % 5 == 0) {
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
        // Banner autoplay runs only while the fragment is resumed and stops in onPause. The null
        // checks cover calls made after the view fields were cleared.
        startBannerPlay();
        connectImIfLogin();

        loadRedPoint();
    }

    private void loadRedPoint() {
        // The presenter is created once and reused. Each resume requests the "center" count, the
        // only type that MessageCountView displays.
        if (redPointPresenter == null) {
            redPointPresenter = new UniversalPresenter(new MessageCountView(), ApiService.RedPoint.class);
        }
        redPointPresenter.receiveData(1, "center");
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerPlay();
    }

    private void startBannerPlay() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    private void stopBannerPlay() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Subscribe
    public void onMainThread(ScrollToTopEvent event) {
        if (stickynavlayout == null) return;
        // Posted to the view's queue, so it runs later. The runnable checks the fields again
        // because onDestroyView may have nulled them in the meantime. It then jumps to the top and
        // starts a refresh.
        stickynavlayout.post(new Runnable() {
            @Override
            public void run() {
                if (stickynavlayout == null || ptrView == null) return;
                stickynavlayout.scrollTo(0, 0);
                ptrView.autoMyRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment unregisters only here, not in onDestroyView, so events can still arrive
        // while the view is gone. The handlers check for that case.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMainThread(LabelEvent event) {
        // Marks the first question whose number matches the label as evaluated ("1") and stops
        // searching. An empty label changes nothing.
        String labelCode = event.getLabel();
        if (StringUtils.isNotEmpty(labelCode)) {
            for (BaseQuestionBean bean : questionList) {
                if (bean.getNumber().equals(labelCode)) {
                    bean.setIs_evaluate("1");
                    break;
                }
            }

            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onMainThread(RefreshCompleteEvent event) {
        // Lets other subscribers end the pull-to-refresh indicator. ptrView is null after
        // onDestroyView.
        if (ptrView != null) ptrView.refreshComplete();
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        Resources resources = getActivity().getResources();
        // Reads the platform's status_bar_height dimension in pixels and adds 20px. For example, a
        // 63px status bar gives 83.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        MyLog.e("状态栏高度", "Status height:" + height);
        return height + 20;
    }

    private void initState() {
    }

    /**
     * 首页数据
     */
    private class HomeDataView extends UniversalViewImpl {
        /**
         * Returns right after the base handling if the activity is gone or finishing, so no lists
         * or views are touched for a dead screen. Otherwise it replaces the questions and
         * articles, rebuilds the tabs, rebinds the banner and ends the refresh.
         */
        public void bindHomeData(int i, MainHomeBean.DataBean dataBean) {
            super.showData(i, dataBean);
            if (getActivity() == null || getActivity().isFinishing()) return;
            homeBean = dataBean;
            List<BaseQuestionBean> oList = dataBean.getOlist();
            // A null question list counts as empty, so the old questions are still cleared.
            if (oList == null) {
                oList = new ArrayList<>();
            }

            questionList.clear();
            questionList.addAll(oList);

            articleList.clear();
            if (ListUtil.isNotEmpty(dataBean.getHost_list())) {
                articleList.addAll(dataBean.getHost_list());
            }

            articleAdapter.notifyDataSetChanged();
            // Titles and ids are refilled in step before setupTabs reads tabIds. An empty type
            // list leaves the old tabs in place and shows the network error state instead.
            if (ListUtil.isNotEmpty(dataBean.getQuestion_type_list())) {
                tabTitles.clear();
                tabIds.clear();
                for (int j = 0; j < dataBean.getQuestion_type_list().size(); j++) {
                    tabTitles.add(dataBean.getQuestion_type_list().get(j).getCname());
                    tabIds.add(dataBean.getQuestion_type_list().get(j).getId());
                }
                setupTabs(dataBean.getQuestion_type_list());
            } else {
                Main1FragmentV2.this.showNetError();
            }

            bindBanner(dataBean);

            ptrView.refreshComplete();
        }

        @Override
        public void showData(int i, Object data) {
            bindHomeData(i, (MainHomeBean.DataBean) data);
        }

        @Override
        public void showError(String error) {
            // An error also ends the refresh indicator unless the activity is gone.
            super.showError(error);
            if (getActivity() == null || getActivity().isFinishing()) return;
            ptrView.refreshComplete();
        }
    }

    /**
     * 首页广告位与导航
     */
    private class BrandView extends UniversalViewImpl {
        public void bindBrandData(int i, HomePingpaiBean homePingpaiBean) {
            super.showData(i, homePingpaiBean);
            // brandList is replaced by the response's data list. navigationList is always cleared
            // but refilled only when the response has navigation entries.
            if (getActivity() == null || getActivity().isFinishing()) return;
            brandList.clear();
            brandList.addAll(homePingpaiBean.getData());

            navigationList.clear();
            if (ListUtil.isNotEmpty(homePingpaiBean.getNavigation_list()))
                navigationList.addAll(homePingpaiBean.getNavigation_list());

            // The same number serves as the adapter's cap and as the grid's column count. For
            // example, 10 items give a cap and column count of 5.
            int length = calcAdColumns();
            adAdapter.setMaxCount(length);
            ad_gridview.setNumColumns(length);
            adAdapter.notifyDataSetChanged();

            int brandLength = calcBrandColumns();
            brandAdapter.setDisplayCount(brandLength);
            main_gridview.setNumColumns(brandLength);
            brandAdapter.notifyDataSetChanged();
        }

        @Override
        public void showData(int i, Object data) {
            bindBrandData(i, (HomePingpaiBean) data);
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            if (getActivity() == null || getActivity().isFinishing()) return;
        }
    }

    /**
     * 车辆维修请求状态
     */
    private class OrderStatusView extends UniversalViewImpl {

        private int repairType;

        public OrderStatusView(int repairType) {
            this.repairType = repairType;
        }

        public void handleOrderStatus(int i, List<GoingOrederBean.DataBean> orderBeans) {
            // With no ongoing order, repairType 0 opens pre-order creation and 1 opens the
            // find-fixer screen; other values do nothing. Otherwise only the first order is
            // checked. Status "1" or "2" shows the waiting dialog, status "3" starts a chat with
            // the IM id from the order's skill info, and other statuses do nothing.
            if (orderBeans.size() == 0) {
                if (repairType == 0) {
                    Intent intent = new Intent(getActivity(), PreOrderCreateActivity.class);
                    startActivity(intent);
                } else if (repairType == 1) {
                    Intent intent = new Intent(getActivity(), FindFixerActivity.class);
                    startActivity(intent);
                }
            } else {
                if (orderBeans.get(0).getStatus().equals("2") || orderBeans.get(0).getStatus().equals("1")) {
                    orderDialog = new WaitingAcceptDialog((BaseActivity) getActivity(), orderBeans.get(0).getTime(), orderBeans.get(0).getNumber(), 0);
                    orderDialog.show();
                } else if (orderBeans.get(0).getStatus().equals("3")) {
                    IMChatUtil.getInstance().startChat(getActivity(), orderBeans.get(0).getSkill_info().getIm_id(), orderBeans.get(0).getNumber(), "首页");
                }
            }
        }

        @Override
        public void showData(int i, Object data) {
            handleOrderStatus(i, (List<GoingOrederBean.DataBean>) data);
        }

        @Override
        public void showError(String error) {
            super.showError(error);
        }
    }

    /**
     * 请求新消息的数量
     */
    private class MessageCountView extends UniversalViewImpl {

        @Override
        public void showData(int i, Object data) {
            updateMessageCount(i, (RedPointBean.DataBean) data);
        }

        public void updateMessageCount(int i, RedPointBean.DataBean dataBean) {
            if (tvMsgNum == null) {
                return;
            }
            // Only the "center" type updates the badge. Counts above 99 show "...", so 150 shows
            // "..." while 7 shows "7". Zero or a negative count hides the badge.
            String code = dataBean.getType();
            int count = dataBean.getMy_message();

            if (StringUtils.isNotEmpty(code)) {
                switch (code) {
                    case "center":
                        if (count > 0) {
                            tvMsgNum.setVisibility(View.VISIBLE);
                            String numText = "" + count;
                            if (count > 99) {
                                numText = "...";
                            }
                            tvMsgNum.setText(numText);
                        } else {
                            tvMsgNum.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        @Override
        public void showError(String error) {
            // An error hides the badge instead of leaving an old count on screen.
            if (tvMsgNum != null) {
                tvMsgNum.setVisibility(View.GONE);
            }
        }
    }
}
