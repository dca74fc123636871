/*
 * Builds the main tabbed screen. It asks the server for tab titles, then fills a ViewPager with
 * one child fragment per title, linked to a TabLayout that draws the selected title bold and
 * larger. TitleDataView appends the received names and ids to titles and titleIds, and
 * createTabFragments adds the matching fragments, so the three lists line up by index. Reselecting
 * a tab, or receiving AllTabsReselectEvent, posts bus events for the child pages. The search icon
 * opens SearchActivity for articles, and the top bar is pushed down by the status bar height plus
 * 20 pixels.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.FindTitleBean;
import com.torlavel.more.breaker.event.AllTabsReselectEvent;
import com.torlavel.more.breaker.event.CategoryTabReselectEvent;
import com.torlavel.more.breaker.event.ChooseCarTabReselectEvent;
import com.torlavel.more.breaker.event.VideoTabReselectEvent;
import com.torlavel.more.breaker.ui.search.SearchActivity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.widght.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Main2Fragment extends BaseMainFragment {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * Entry i of titles, titleIds and fragments all come from the i-th title record. The pager
     * adapter is given titles and fragments.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> titleIds = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    private int currentIndex = 0;
    /**
     * Passed to setOffscreenPageLimit, so up to this many pages on each side of the current one
     * are kept alive.
     */
    private static final int PRELOAD_LIMIT = 5;
    private UniversalPresenter titlePresenter;

    /**
     * Stores the content in mContent and in the arguments bundle under the key BaseFragment.
     */
    public static BaseMainFragment newInstance(String content) {
        Main2Fragment fragment = new Main2Fragment();

        fragment.mContent = content;
        //传递数据
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);

        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment2, null, false);

        return view;
    }


    @Override
    public void initEvent() {
        // Requests the tab titles. The reply arrives in TitleDataView.handleTitles or showError.
        loadTitles();
        // Copies the top bar's current layout params into LinearLayout params, which suit a
        // LinearLayout parent. It then sets a top margin equal to the status bar height plus 20
        // px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rl_top.getLayoutParams());
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        rl_top.setLayoutParams(params);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        reloadTabs();

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tabLayout.setSelectedTabIndicatorHeight(UIUtils.dip2px(3));
        tabLayout.setSelectedTabIndicatorWidth(UIUtils.dip2px(13));
        tabLayout.setTabTextColors(getResources().getColor(R.color.txt_color_666666), getResources().getColor(R.color.txt_color_2c2c2c));
        tabLayout.setTabMode(0);

        // Selected titles get the tab text colors, bold type and 20sp. Unselected titles go back
        // to normal weight and 16sp but keep their color.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // 标题加粗放大
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When getCustomView() returns null, setCustomView(R.layout.tablayout_text) is called
                // first, so the text1 lookup below works on what getCustomView() then returns.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_text);
                }
                // The tablayout_text layout needs a TextView with id android.R.id.text1. Otherwise
                // this lookup returns null and the next call throws.
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tabLayout.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(20f);
            }

            // 标题恢复常规样式
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_text);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextSize(16f);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });


        // The adapter is built over the titles and fragments lists, which stay empty until a title
        // reply arrives. createTabFragments then fills them and calls notifyDataSetChanged.
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setOffscreenPageLimit(PRELOAD_LIMIT);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        tabLayout.setupWithViewPager(viewPager);


        // A second listener logs each selection with its tab text. On reselection it logs again
        // and posts one event chosen by title: 视频 and 选车 get their own events, and every other
        // title, 问答 included, gets CategoryTabReselectEvent.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                UmengEventTracker.getInstance().trackTypeId(getActivity(), tab.getText().toString(), "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                UmengEventTracker.getInstance().trackType(getActivity(), tab.getText().toString());
                // The value from getText() is compared with the same fixed titles that
                // createTabFragments matches, so changing one side needs the other too.
                if (tab.getText().equals("视频")) {
                    EventBus.getDefault().post(new VideoTabReselectEvent());

                } else if (tab.getText().equals("选车")) {
                    EventBus.getDefault().post(new ChooseCarTabReselectEvent());


                } else {
                    EventBus.getDefault().post(new CategoryTabReselectEvent());
                }
            }
        });

        // Starts in the loading state. Only the reload button does anything, and it requests the
        // titles again.
        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {

            }

            @Override
            public void onReloadClick() {
                loadTitles();

            }
        });
    }


    private void loadTitles() {
        // Always asks for page 1, and each call builds a new presenter and view.
        titlePresenter = new UniversalPresenter(new TitleDataView(), ApiRequests.FindTitleModel.class);
        titlePresenter.receiveData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed. The bus registration lasts
        // until onDestroy.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("type", "article");
        startActivity(intent);
    }

    private class TitleDataView extends UniversalViewImpl {
        @Override
        public void showData(int pageNo, Object objData) {
            // The result is cast to a list of title records without a check, so a wrong element
            // type fails only when an element is read.
            handleTitles(pageNo, (List<FindTitleBean.DataBean>) objData);
        }

        public void handleTitles(int pageNo, List<FindTitleBean.DataBean> datas) {
            super.showData(pageNo, datas);
            if ((getActivity() == null) || (getActivity().isFinishing())) {
                return;
            }
            // Names and ids are appended without clearing the lists, then one fragment per record
            // is added. A null or empty reply shows the network error view instead.
            if (ListUtil.isNotEmpty(datas)) {
                for (int i = 0; i < datas.size(); i++) {
                    titles.add(datas.get(i).getCname());
                    titleIds.add(datas.get(i).getId());
                }

                createTabFragments(datas);
                vgEmpty.hide();
            } else {
                showNetError();
            }
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            if ((getActivity() == null) || (getActivity().isFinishing())) {
                return;
            }
            showNetError();
        }
    }

    private void createTabFragments(List<FindTitleBean.DataBean> datas) {
        // Loops over datas but reads titles at the same index, which lines up only while titles
        // held nothing before this reply. Each of the three fixed titles picks its own fragment
        // kind, and any other title gets a page built from its id and name.
        for (int i = 0; i < datas.size(); i++) {
            if (titles.get(i).equals("问答")) {
                fragments.add(FragmentFactory.createFragment(6, false, "find"));
            } else if (titles.get(i).equals("视频")) {
                fragments.add(FragmentFactory.createFragment(7, false, "video"));

            } else if (titles.get(i).equals("选车")) {
                fragments.add(FragmentFactory.createFragment(8, false, "choose_car"));

            } else {
                fragments.add(FragmentFactory.createFragment(9, false, titleIds.get(i), titles.get(i)));

            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reloadTabs();
        }

    }

    @Override
    public void showNetError() {
        if (null == vgEmpty) {
            return;
        }
        vgEmpty.showNetError();
    }

    @Subscribe
    public void onMainThread(AllTabsReselectEvent eventTabs) {
        // Fans one event out into the three per-kind reselect events, so each kind of child page
        // receives its own.
        EventBus.getDefault().post(new CategoryTabReselectEvent());
        EventBus.getDefault().post(new VideoTabReselectEvent());
        EventBus.getDefault().post(new ChooseCarTabReselectEvent());
    }


    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            MyLog.d("选中页面" + position);
            // position indexes titles, which holds the page titles in pager order.
            UmengEventTracker.getInstance().trackPage(getActivity(), titles.get(position));

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Looks up the platform dimen status_bar_height and returns its pixel size plus 20, so 63 px
     * becomes 83. If the name is not found, getIdentifier returns 0 and getDimensionPixelSize
     * throws Resources.NotFoundException.
     */
    private int getStatusBarHeight() {
        Resources resources = getActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        MyLog.e("状态栏高度", "Status height:" + height);
        return height + 20;
    }


    private void reloadTabs() {
    }
}
