/*
 * Shows a two-tab message center. initEvent styles the tab strip, creates the two pages and links
 * the tabs to a ViewPager. init asks a presenter for data, and the reply rebuilds both tabs with a
 * custom layout. The page listener shows the mark-all-read button only on the first page, and that
 * button posts a MarkAllReadEvent on the default EventBus. The tab selection listeners set the
 * text style: selected tabs get bold 21sp text and unselected ones plain 17sp.
 */
package com.torlavel.more.breaker.ui.account;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.CollectionCaseBean;
import com.torlavel.more.breaker.event.MarkAllReadEvent;
import com.torlavel.more.breaker.ui.fragment.FragmentFactory;
import com.torlavel.more.breaker.widght.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterV2Activity extends BaseGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tv_all_read)
    TextView tvAllRead;

    /**
     * Passed to the pager adapter in the same order as fragments, so index 0 names both the first
     * tab and the first page.
     */
    private List<String> titles = Arrays.asList("消息", "推送");
    private List<Fragment> fragments = new ArrayList<>();

    private UniversalPresenter presenter;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * With only two pages, a limit of 2 keeps both pages alive while switching, so neither is
     * rebuilt on a swipe.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 2;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_center_v2);
    }

    @Override
    public void init() {
        loadMessages();
    }

    private void loadMessages()
    {
        // Created once and reused on later calls to loadMessages.
        if (presenter == null) {
            presenter = new UniversalPresenter(new MessageCenterV2Activity.MessageDataView(), ApiService.PushMessageList.class);
        }
        presenter.receiveData(1, "2");
    }

    private class MessageDataView extends UniversalViewImpl
    {
        @Override
        public void showData(int what, Object data) {
            // The cast expects the presenter to reply with a CollectionCaseBean.DataBeanX; any
            // other type throws ClassCastException here.
            onMessageData(what, (CollectionCaseBean.DataBeanX) data);
        }

        public void onMessageData(int i, CollectionCaseBean.DataBeanX b) {
            super.showData(i, b);
            // Skips all tab work when the reply arrives after the activity has begun finishing.
            if (isFinishing()) {
                return;
            }
            // Rebuild both tabs with the custom tab layout
            tabLayout.removeAllTabs();
            // The first tab always has its red dot hidden, whatever the data says.
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.custom_tablayout_text);
            TextView tvTabTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_text);
            ImageView ivTabRed = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_red);
            ivTabRed.setVisibility(View.GONE);
            tvTabTitle.setText("消息");
            tabLayout.addTab(tab);
            // When some item has is_read equal to 1, the second tab's red dot is left as the
            // layout inflates it; otherwise it is hidden like the first tab's.
            if (hasUnreadMessages(b.getData())) {
                TabLayout.Tab tab2 = tabLayout.newTab();
                tab2.setCustomView(R.layout.custom_tablayout_text);
                TextView tvTabTitle2 = (TextView) tab2.getCustomView().findViewById(R.id.tv_tab_text);
                tvTabTitle2.setText("推送");
                tabLayout.addTab(tab2);
            } else {
                TabLayout.Tab tab2 = tabLayout.newTab();
                tab2.setCustomView(R.layout.custom_tablayout_text);
                TextView tvTabTitle2 = (TextView) tab2.getCustomView().findViewById(R.id.tv_tab_text);
                ImageView ivTabRed2 = (ImageView) tab2.getCustomView().findViewById(R.id.iv_tab_red);
                ivTabRed2.setVisibility(View.GONE);
                tvTabTitle2.setText("推送");
                tabLayout.addTab(tab2);
            }
        }

        @Override
        public void showError(String e) {
            super.showError(e);
            // After the base class handles the error, the activity's own showNetError presents the
            // network error state.
            MessageCenterV2Activity.this.showNetError();
        }
    }

    /**
     * Returns true at the first item whose is_read is 1, and false for a null or empty list.
     * Example: values 0, 1, 0 stop at index 1 and return true.
     */
    private boolean hasUnreadMessages(List<CollectionCaseBean.DataBeanX.DataBean> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIs_read() == 1) return true;
            }
        }

        return false;
    }

    @Override
    public void initEvent() {
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        // An indicator height of 0 dp leaves no visible underline, so only the text style marks
        // the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(UIUtils.dip2px(0));
        tabLayout.setSelectedTabIndicatorWidth(UIUtils.dip2px(13));
        tabLayout.setTabTextColors(getResources().getColor(R.color.txt_color_666666), getResources().getColor(R.color.txt_color_2c2c2c));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no custom view gets the same layout inflated first, so the lookups
                // below have views to find.
                if (tab.getCustomView() == null){
                    tab.setCustomView(R.layout.custom_tablayout_text);
                }
                TextView tvTabTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_text);
                ImageView ivTabRed = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_red);
                ivTabRed.setVisibility(View.GONE);
                // Takes the color state list set above with setTabTextColors, so the title follows
                // the tab strip's normal and selected colors.
                tvTabTitle.setTextColor(tabLayout.getTabTextColors());
                tvTabTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTabTitle.setTextSize(21);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null){
                    tab.setCustomView(R.layout.custom_tablayout_text);
                }
                TextView tvTabTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_text);
                ImageView ivTabRed = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_red);
                ivTabRed.setVisibility(View.GONE);
                tvTabTitle.setTypeface(Typeface.DEFAULT);
                tvTabTitle.setTextSize(17);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Page order matches titles: index 0 is the first tab's page and index 1 the second's. The
        // arguments go to FragmentFactory as they are.
        fragments.add(FragmentFactory.createFragment(10, false, "msg"));
        fragments.add(FragmentFactory.createFragment(11, false, "push"));

        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        tabLayout.setupWithViewPager(viewPager);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            MyLog.d("选中页面" + position);
            // The mark-all-read button is visible only on page 0. Example: swiping to page 1 hides
            // it, and swiping back shows it again.
            if (position == 0) {
                tvAllRead.setVisibility(View.VISIBLE);
            } else {
                tvAllRead.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    @OnClick({R.id.layout_title_left, R.id.tv_all_read})
    public void onViewClicked(View view) {
        // Both annotated ids land here. The back image finishes with the animation, while the
        // read-all text only posts the event and leaves the screen open.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_all_read:
                EventBus.getDefault().post(new MarkAllReadEvent());
                break;
        }
    }

    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }
}
