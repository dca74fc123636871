/*
 * Shows the user's collections in two tabs, content and questions, each a fragment page in a
 * ViewPager tied to a custom TabLayout. initView sets the layout and init sets the title.
 * initEvent styles the tab indicator and text colors, builds both fragments, and then hands the
 * index-aligned titles and fragments lists to a pager adapter.
 */
package com.torlavel.more.breaker.ui.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.fragment.FragmentFactory;
import com.torlavel.more.breaker.widght.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCollectionActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Titles are matched to fragments by index, so their order must follow the order in which
     * initEvent adds the fragments.
     */
    private List<String> titles = Arrays.asList("内容", "问答");
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    /**
     * With exactly two pages, an offscreen limit of 2 keeps both fragments alive while the user
     * switches tabs.
     */
    private static final int pageCount = 2;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_collection);
    }

    @Override
    public void init() {
        layoutTitle.setText("我的收藏");
    }

    @Override
    public void initEvent() {
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tabLayout.setSelectedTabIndicatorHeight(UIUtils.dip2px(2));
        tabLayout.setSelectedTabIndicatorWidth(UIUtils.dip2px(13));
        tabLayout.setTabTextColors(getResources().getColor(R.color.txt_color_2c2c2c), getResources().getColor(R.color.main_color));
        fragments.add(FragmentFactory.createFragment(5, false, "collection", "收藏"));
        fragments.add(FragmentFactory.createFragment(6, false, "collection"));
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(pageCount);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // The tabs are linked last, once the pager already has its adapter and page listener.
        tabLayout.setupWithViewPager(viewPager);
    }


    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }

    /**
     * Only logs the index of the selected page; scrolling callbacks do nothing.
     */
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

}
